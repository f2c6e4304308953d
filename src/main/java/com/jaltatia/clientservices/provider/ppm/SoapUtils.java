package com.jaltatia.clientservices.provider.ppm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

/**
* A base class that provides utility functions that retrieve the data in specific 
* formats from a specified property of a SOAP object. 
*/
class SoapUtils
{
	/**
	 * Created on the first getDate call and reused by every later call in this class.
	 */
	private static DateFormat mDateFormat;
	
    /**
    * Retrieves a boolean value that corresponds to a property of a SOAP object.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property from which the data is to be
    * retrieved.
    * 
    * @return true if the specified property exists as <code>true</code> or
    * <code>y</code>. Otherwise, it returns <code>false</code>.
    */
	public static boolean getBoolean(SoapObject object, String property)
	{
		boolean success = false;
	
		String result = getString(object, property);
	
		// The comparison is exact and case-sensitive, so "True", "Y", "yes" and "1" all give
		// false, as does a missing or null property.
		if(result != null && (result.equals("true") 
                || result.equals("y")))
		{
			success = true;
		}
		else
		{
			success = false;
		}
	
		return success;
	}

    /**
    * Retrieves a Date value that corresponds to a property of a SOAP object.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property from which the data is to be
    * retrieved.
    * 
    * @return A reference to a Date object, or null if the specified property
    * did not exist as a date.
    */
	public static Date getDate(SoapObject object, String property)
	{
		Date result = null;
	
		String str = getString(object, property);
		if (str != null)
		{
			try
			{
				if (mDateFormat == null)
				{
					// The Z letter in the pattern expects a numeric offset, not the UTC designator
					// letter.
					mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);	
				}
				// Every "Z" becomes "+00:00", so a value ending in T10:00:00Z is parsed as a zero
				// offset. Text that still does not match the pattern, such as fractional seconds,
				// makes parse fail and gives null.
				str = str.replace("Z", "+00:00");
				result = mDateFormat.parse(str);
			}
			catch (ParseException e) 
			{
				result = null;
			}
		}
	
		return result;
	}
	
    /**
    * Retrieves an integer value that corresponds to a property of a SOAP object
    * where the data being retrieved represents a time duration.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property from which the data is to be
    * retrieved.     
    * 
    * @return the value of a property or 0 if the property does not exist.
    */   
	public static int getDuration(SoapObject object, String property)
	{
		String duration = getString(object, property);
		if (duration != null)
		{
			// The result is 0 both when the property is absent and when its text cannot be parsed,
			// so callers cannot tell those cases from a real zero duration.
			return parseXMLSchemaDuration(duration);
		}
		else
		{
			return 0;
		}
	}
	
    /**
    * Retrieves the Vector value of a specified property of a SOAP object.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property of <code>object</code>
    * whose value is to be retrieved.
    * 
    * @return Vector that is the value of the specified property.
    */
	public static Vector<SoapObject> getList(SoapObject object, String property)
	{
		// There is no presence check here. Callers check hasProperty first, as Service does, and
		// the unchecked cast fails if the value is not a Vector.
		return (Vector<SoapObject>) object.getProperty(property);
	}
	
    /**
    * Retrieves a Vector value that corresponds to a child SOAP object of a 
    * specified property of a SOAP object.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property of <code>object</code>
    * from which the properties of the child SoapObject are to be retrieved.
    * @param child the child object of <code>object</code>.
    * 
    * @return Vector whose elements are the properties of the specified child 
    * SOAP object.
    */
	public static Vector<SoapObject> getList(SoapObject object, String property, String child)
	{
		Vector<SoapObject> vector = new Vector<SoapObject>();

		// The property must be present and be a SoapObject. When only the child is missing, an
		// empty vector is returned rather than null.
		SoapObject arrayChildProperty = (SoapObject) object.getProperty(property);
		if (arrayChildProperty.hasProperty(child))
		{
			vector = (Vector<SoapObject>) arrayChildProperty.getProperty(child);
		}

		return vector;
	}
	
    /**
    * Retrieves a String value that corresponds to a specified property of a 
    * SOAP object.
    * 
    * @param object the SOAP object containing the data.
    * @param property the name of the property of <code>object</code>
    * whose value is to be retrieved.
    * 
    * @return the property value as a String, or null if the property value is
    * null,  or null if the property does not exist.
    */
	public static String getString(SoapObject object, String property)
	{
		String result = null;
	
		if (object.hasProperty(property))
		{
			Object value = object.getProperty(property);
			if (value != null)
			{
				result = value.toString();
			}
		}
	
		return result;
	}
	
	
    /**
    * Parses a XML schema duration string and determine the total number
    * of seconds this duration represents. For example,
    * <code>P1Y2M3DT4H5M6S = 1 year, 2 months, 3 days, 4 hours, 5 minutes, 6 seconds</code>
    * 1 year is defined as 31536000 seconds, 1 month is defined as 2678400 seconds,
    * and 1 day is defined as 86400 seconds.
    * 
    * @param duration the duration string to parse. If <code>null</code>, this
    * method simply returns zero. If the duration string is not parseable, zero
    * is returned. For example, <code>1D</code> is not parseable because
    * the leading letter must be <code>P</code>.
    * 
    * @return the total number of seconds this duration represents.
    */	
    public static int parseXMLSchemaDuration(final String duration)
    {    
        if (duration == null)
        {
            return 0;
        } 
        
        Scanner scanner = new Scanner(duration);
        
        // An empty delimiter makes the scanner read one character per token, so "P", "T" and each
        // suffix letter are consumed as separate tokens.
        scanner.useDelimiter("");
        
        int result = 0;
        
        // A string not starting with "P" makes next("P") throw, and the catch below turns that
        // into 0. "P" alone skips the loop and also gives 0.
        try
        {   
            // Split the duration string into its component parts.
            scanner.next("P");
            Pattern integerPattern = Pattern.compile("\\d+|T");
            Pattern dateSuffixPattern = Pattern.compile("[YMD]");
            Pattern timeSuffixPattern = Pattern.compile("[HMS]");
            boolean afterTimeDelimiter = false;
            while (scanner.hasNext(integerPattern))
            {           
                // "T" may appear only once. A second one is treated as corrupt and the whole
                // result is 0.
                if (scanner.hasNext("T"))
                {
                    if (afterTimeDelimiter)
                    {
                        // Corrupted string.
                        return 0;
                    }
                    else
                    {
                        scanner.skip("T");
                        afterTimeDelimiter = true;
                    }
                }
                int value = scanner.nextInt();
                String suffix;
                if (afterTimeDelimiter)
                {
                    suffix = scanner.next(timeSuffixPattern);
                }
                else
                {
                    suffix = scanner.next(dateSuffixPattern);
                }
                
                // "M" means months before "T" and minutes after it. "S" keeps its value as
                // seconds. Example: P1DT2H5M = 86400 + 7200 + 300 = 93900.
                if (!afterTimeDelimiter)
                {
                    // Currently in the date portion of a duration string.
                    if (suffix.equals("Y"))
                    {
                        //1 year = 31536000 seconds
                        value *= 31536000;
                    }
                    else if (suffix.equals("M"))
                    {
                        //1 month = 2678400 seconds
                        value *= 2678400;
                    }
                    else if (suffix.equals("D"))
                    {
                        //1 day = 86400 seconds
                        value *= 86400;
                    }
                }
                else
                {
                    // Currently in the time portion of a duration string.
                    if (suffix.equals("H"))
                    {
                        value *= 3600;
                    }
                    else if (suffix.equals("M"))
                    {
                        value *= 60;
                    }
                }
        
                // This is int arithmetic with no range check, so a total past Integer.MAX_VALUE
                // wraps.
                result += value;
            }
        }
        catch (Exception e)
        {
            // Any unexpected character, a number without a suffix, or a suffix from the wrong
            // portion gives 0, the same as null input.
            return 0;
        }
        finally
        {
            scanner.close();
        }
        
        return result;
    }
}
