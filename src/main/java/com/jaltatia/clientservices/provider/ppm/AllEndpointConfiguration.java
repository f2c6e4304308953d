package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Set of data used to encapsulate all returned data for an EndPointConfiguration Object.
 *
 */
public class AllEndpointConfiguration
{
      /**
       * Each FIELD_ constant is the SOAP element name the constructor looks up, so changing a
       * value changes which property is read.
       */
      public static final String FIELD_AUTO_ANSWER = "AutoAnswer";
      public static final String FIELD_DIAL_PLAN_DATA = "DialPlanData";
      public static final String FIELD_LINE_PREFERENCE_INFORMATION = "LinePreferenceInfo";
      public static final String FIELD_BUTTON_ASSIGNMENTS = "ListOfButtonAssignments";
      public static final String FIELD_EMERGENCY_NUMBERS = "ListOfEmergencyNumbers";
      public static final String FIELD_IDENTITIES = "ListOfIdentities";
      public static final String FIELD_MAINTENANCE_DATA = "ListOfMaintenanceData";
      public static final String FIELD_NUMBER_FORMAT_RULES = "ListOfNumberFormatRules";
      public static final String FIELD_ONE_TOUCH_DIAL_DATA = "ListOfOneTouchDialData";
      public static final String FIELD_RINGER_ON_OFF_DATA = "ListOfRingerOnOffData";
      public static final String FIELD_TIMERS = "ListOfTimers";
      public static final String FIELD_MESSAGE_WAITING_EXTENSION = "MWExt";
      public static final String FIELD_MUTE_ON_REMOTE_OFF_HOOK = "MuteOnRemoteOffHook";
      public static final String FIELD_VIDEO_INFORMATION = "VideoInfo";
      public static final String FIELD_VOICEMAIL_NUMBER = "VMNumber";
      public static final String FIELD_VMON_INFORMATION = "VMONInfo";
      public static final String FIELD_VOLUME_SETTINGS = "VolumeSettings";

      /**
       * Auto answer modes, each carrying the lower-case string used on the wire.
       */
      public static enum AutoAnswerType
      {
            ALL("all"),
            ACD("acd"),
            NONE("none"),
            INTERCOM("icom"),
            UNKNOWN("unknown");

            private String mStringRep;

            private AutoAnswerType(String stringRep)
            {
                  mStringRep = stringRep;
            }

            /**
             * Matching is exact and case-sensitive, so "ALL" gives UNKNOWN. A null argument also
             * gives UNKNOWN, because equals(null) is false.
             */
            public static AutoAnswerType fromString(String autoAnswerType)
            {
                  for (AutoAnswerType type : AutoAnswerType.values())
                  {
                        if (type.mStringRep.equals(autoAnswerType))
                        {
                              return type;
                        }
                  }

                  // Covers both unmatched strings and the literal "unknown".
                  return UNKNOWN;
            }

            /**
             * Returns the wire string rather than the constant name, so INTERCOM prints "icom" and
             * not "INTERCOM".
             */
            @ Override
            public String toString()
            {
                  return mStringRep;
            }
      }

      /**
       * Every field stays at its default when its element is absent. Objects and lists stay null,
       * not empty, and mMuteOnRemoteOffHook stays false.
       */
      private AutoAnswerType mAutoAnswerType;
      private DialPlanInformation mDialPlanInformation;
      private LinePreferences mLinePreferences;
      private List<Button> mButtons;
      private List<EmergencyNumber> mEmergencyNumbers;
      private List<Identity> mIdentities;
      private List<MaintenanceData> mMaintenanceDataEntries;
      private List<NumberFormatRule> mNumberFormatRules;
      private List<OneTouchDialButton> mOneTouchDialButtons;
      private List<RingerOnOffData> mRingerOnOffSettings;
      private List<Timer> mTimers;
      private String mMessageWaitingExtension;
      private boolean mMuteOnRemoteOffHook;
      private VideoInformation mVideoInformation;
      private String mVoicemailNumber;
      private VMONInformation mVMONInformation;
      private VolumeSettings mVolumeSettings;

      /**
       * Every element is optional and is read only when hasProperty finds it. Nested elements are
       * cast to SoapObject and handed to their own type's constructor.
       */
      AllEndpointConfiguration(SoapObject input)
      {
            if (input.hasProperty(FIELD_AUTO_ANSWER))
            {
                  // Stays null when the element is absent. It is UNKNOWN only when the element is
                  // present but its value matches no mode.
                  mAutoAnswerType = AutoAnswerType.fromString(input.getPrimitivePropertyAsString(FIELD_AUTO_ANSWER));
            }
            if (input.hasProperty(FIELD_DIAL_PLAN_DATA))
            {
                  mDialPlanInformation = new DialPlanInformation((SoapObject)input.getProperty(FIELD_DIAL_PLAN_DATA));
            }
            if (input.hasProperty(FIELD_LINE_PREFERENCE_INFORMATION))
            {
                  mLinePreferences = new LinePreferences((SoapObject)input.getProperty(FIELD_LINE_PREFERENCE_INFORMATION));
            }
            if (input.hasProperty(FIELD_BUTTON_ASSIGNMENTS))
            {
                  mButtons = new ArrayList<Button>();
                  // Each list passes its own entry element name, and that name is not derived from
                  // the FIELD_ constant. For example, ListOfIdentities uses "IdentityList".
                  for (SoapObject buttonObject : SoapUtils.getList(input, FIELD_BUTTON_ASSIGNMENTS, "ButtonAssignment"))
                  {
                        mButtons.add(new Button(buttonObject));
                  }
            }
            if (input.hasProperty(FIELD_EMERGENCY_NUMBERS))
            {
                  mEmergencyNumbers = new ArrayList<EmergencyNumber>();
                  for (SoapObject numberObject : SoapUtils.getList(input, FIELD_EMERGENCY_NUMBERS, "EmergencyNumberList"))
                  {
                        mEmergencyNumbers.add(new EmergencyNumber(numberObject));
                  }
            }
            if (input.hasProperty(FIELD_IDENTITIES))
            {
                  mIdentities = new ArrayList<Identity>();
                  for (SoapObject identityObject : SoapUtils.getList(input, FIELD_IDENTITIES, "IdentityList"))
                  {
                        mIdentities.add(new Identity(identityObject));
                  }
            }
            if (input.hasProperty(FIELD_MAINTENANCE_DATA))
            {
                  mMaintenanceDataEntries = new ArrayList<MaintenanceData>();
                  for (SoapObject dataObject : SoapUtils.getList(input, FIELD_MAINTENANCE_DATA, "MaintenanceDataList"))
                  {
                        mMaintenanceDataEntries.add(new MaintenanceData(dataObject));
                  }
            }
            if (input.hasProperty(FIELD_NUMBER_FORMAT_RULES))
            {
                  mNumberFormatRules = new ArrayList<NumberFormatRule>();
                  for (SoapObject ruleObject : SoapUtils.getList(input, FIELD_NUMBER_FORMAT_RULES, "NumberFormatList"))
                  {
                        mNumberFormatRules.add(new NumberFormatRule(ruleObject));
                  }
            }
            if (input.hasProperty(FIELD_ONE_TOUCH_DIAL_DATA))
            {
                  mOneTouchDialButtons = new ArrayList<OneTouchDialButton>();
                  for (SoapObject buttonObject : SoapUtils.getList(input, FIELD_ONE_TOUCH_DIAL_DATA, "OneTouchDialList"))
                  {
                        mOneTouchDialButtons.add(new OneTouchDialButton(buttonObject));
                  }
            }
            if (input.hasProperty(FIELD_RINGER_ON_OFF_DATA))
            {
                  mRingerOnOffSettings = new ArrayList<RingerOnOffData>();
                  for (SoapObject settingsObject : SoapUtils.getList(input, FIELD_RINGER_ON_OFF_DATA, "RingerOnOffDataList"))
                  {
                        mRingerOnOffSettings.add(new RingerOnOffData(settingsObject));
                  }
            }
            if (input.hasProperty(FIELD_TIMERS))
            {
                  mTimers = new ArrayList<Timer>();
                  for (SoapObject timerObject : SoapUtils.getList(input, FIELD_TIMERS, "TimerList"))
                  {
                        mTimers.add(new Timer(timerObject));
                  }
            }
            if (input.hasProperty(FIELD_MESSAGE_WAITING_EXTENSION))
            {
                  mMessageWaitingExtension = input.getPrimitivePropertyAsString(FIELD_MESSAGE_WAITING_EXTENSION);
            }
            if (input.hasProperty(FIELD_MUTE_ON_REMOTE_OFF_HOOK))
            {
                  // Only an exact "y" gives true; "Y", "yes" and "true" all give false. Button
                  // flags use "true" instead.
                  mMuteOnRemoteOffHook = input.getPrimitivePropertyAsString(FIELD_MUTE_ON_REMOTE_OFF_HOOK).equals("y");
            }
            if (input.hasProperty(FIELD_VIDEO_INFORMATION))
            {
                  mVideoInformation = new VideoInformation((SoapObject)input.getProperty(FIELD_VIDEO_INFORMATION));
            }
            if (input.hasProperty(FIELD_VOICEMAIL_NUMBER))
            {
                  mVoicemailNumber = input.getPrimitivePropertyAsString(FIELD_VOICEMAIL_NUMBER);
            }
            if (input.hasProperty(FIELD_VMON_INFORMATION))
            {
                  mVMONInformation = new VMONInformation((SoapObject)input.getProperty(FIELD_VMON_INFORMATION));
            }
            if (input.hasProperty(FIELD_VOLUME_SETTINGS))
            {
                  mVolumeSettings = new VolumeSettings((SoapObject)input.getProperty(FIELD_VOLUME_SETTINGS));
            }
      }

      /**
       * Gets the configured auto answer type.
       *
       * @return The configured auto answer type.
       */
      public AutoAnswerType getAutoAnswerType()
      {
            // Null when the AutoAnswer element was absent.
            return mAutoAnswerType;
      }

      /**
       * Gets the buttons configured for this endpoint.
       *
       * @return The buttons for this endpoint.
       */
      public List<Button> getButtons()
      {
            // Returns the internal list itself, so changes made by a caller change this object.
            // Null when the element was absent.
            return mButtons;
      }

      /**
       * Gets the dial plan information for the endpoint.
       *
       * @return The dial plan information.
       */
      public DialPlanInformation getDialPlanInformation()
      {
            return mDialPlanInformation;
      }

      /**
       * Gets the emergency numbers configured for this endpoint.
       *
       * @return The emergency numbers for this endpoint.
       */
      public List<EmergencyNumber> getEmergencyNumbers()
      {
            return mEmergencyNumbers;
      }

      /**
       * Gets the client identities configured for this endpoint.
       *
       * @return The client identities for this endpoint.
       */
      public List<Identity> getIdentities()
      {
            return mIdentities;
      }

      /**
       * Gets the free form preferences.
       *
       * @return The free form preferences for this endpoint.
       */
      public LinePreferences getLinePreferences()
      {
            return mLinePreferences;
      }

      /**
       * Gets the maintenance data for this endpoint.
       *
       * @return The maintenance data for this endpoint.
       */
      public List<MaintenanceData> getMaintenanceDataEntries()
      {
            return mMaintenanceDataEntries;
      }

      /**
       * Gets the message waiting extension.
       *
       * @return The message waiting extension for this endpoint.
       */
      public String getMessageWaitingExtension()
      {
            return mMessageWaitingExtension;
      }

      /**
       * Gets the number format rules.
       *
       * @return The number format rules for this endpoint.
       */
      public List<NumberFormatRule> getNumberFormats()
      {
            return mNumberFormatRules;
      }

      /**
       * Gets the one touch dial buttons configured for this endpoint.
       *
       * @return The one touch dial buttons for this endpoint.
       */
      public List<OneTouchDialButton> getOneTouchDialButtons()
      {
            return mOneTouchDialButtons;
      }

      /**
       * Gets the configured ringer on/off settings.
       *
       * @return The ringer on/off settings for this endpoint.
       */
      public List<RingerOnOffData> getRingerOnOffSettings()
      {
            return mRingerOnOffSettings;
      }

      /**
       * Gets information for the timers configured for this endpoint.
       *
       * @return The information for the timers for this endpoint.
       */
      public List<Timer> getTimers()
      {
            return mTimers;
      }

      /**
       * Gets information for the VMON associated with this endpoint.
       *
       * @return The information for the VMON associated with this endpoint.
       */
      public VMONInformation getVMONInformation()
      {
            return mVMONInformation;
      }

      /**
       * Gets information for the video settings on this endpoint.
       *
       * @return The video information for this endpoint.
       */
      public VideoInformation getVideoInformation()
      {
            return mVideoInformation;
      }

      /**
       * Gets the voicemail number.
       *
       * @return The voicemail number for this endpoint.
       */
      public String getVoicemailNumber()
      {
            return mVoicemailNumber;
      }

      /**
       * Gets information for the volume settings on this endpoint.
       *
       * @return The volume settings for this endpoint.
       */
      public VolumeSettings getVolumeSettings()
      {
            return mVolumeSettings;
      }

      /**
       * Indicates whether the device should automatically mute when going off hook because of a change in remote mute status.
       *
       * @return True if the device should automatically mute, false otherwise.
       */
      public boolean shouldMuteOnRemoteOffHook()
      {
            // False both when the element said something other than "y" and when it was absent.
            return mMuteOnRemoteOffHook;
      }
}
