package com.jaltatia.clientservices.dialingrules;

import java.util.Set;

/**
 * Rules that turn a dialed number into the number sent to the server: access codes, area codes and the
 * lengths of extensions and national numbers.
 */
public interface DialingRules {
    String apply(String input);

    String filterNumber(String input);

    Set<String> getAreaCodes();

    String getCountryCode();

    Set<Integer> getExtensionLengths();

    String getExtensionLocalNumberPrefix();

    String getInternationalAccessCode();

    String getLongDistanceAccessCode();

    Set<Integer> getNationalNumberLengths();

    String getOutsideLineAccessCode();

    boolean getRemoveAreaCodeForLocalCalls();

    void setAreaCodes(Set<String> areaCodes);

    void setCountryCode(String countryCode);

    void setExtensionLengths(Set<Integer> lengths);

    void setExtensionLocalNumberPrefix(String extensionLocalNumberPrefix);

    void setInternationalAccessCode(String internationalAccessCode);

    void setLongDistanceAccessCode(String longDistanceAccessCode);

    void setNationalNumberLengths(Set<Integer> lengths);

    void setOutsideLineAccessCode(String outsideLineAccessCode);

    void setRemoveAreaCodeForLocalCalls(boolean removeAreaCodeForLocalCalls);
}
