/*
 * Reads properties resources through one lazily created shared instance. getValue loads
 * client.properties again on every call and returns the key's value or the default. A missing
 * resource gives a null stream, so Properties.load throws NullPointerException; getProperties does
 * not catch it, and getValue's catch returns "" instead of the default.
 */
package jni.util;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PropertiesUtil {

	private final static String LOGTAG = "PropertiesUtil";

	/**** SingleInstance ****/
	private static PropertiesUtil instance = null;

	public static PropertiesUtil getInstance() {

		if (instance == null) {
			instance = new PropertiesUtil();
		}

		return instance;
	}

	// get the propertities file
	public Properties getProperties(String srcName) {
		Properties props = new Properties();
		try {
			// A name without a leading slash resolves relative to this class's package.
			props.load(this.getClass().getResourceAsStream(srcName));
		} catch (FileNotFoundException e) {
			Log.e(LOGTAG, "getProperties 文件未找到:" + e.getMessage());
		} catch (IOException e) {
			// After an IOException, an empty Properties is returned, so getValue yields
			// defaultValue.
			Log.e(LOGTAG, "getProperties IOException:" + e.getMessage());
		}

		return props;

	}

	/**** get the value of the properties keywords ****/
	public String getValue(String key,String defaultValue) {
		String value = "";
		try {
			Properties props = getProperties("client.properties");
			value = props.getProperty(key, defaultValue);
		} catch (Exception ex) {
			Log.e(LOGTAG, "getValue Exception:" + ex.getMessage());

		}

		return value;

	}

}
