/*
 * Plain data holder of the settings and identity details supplied when joining, with public fields
 * and no methods. Each text value has a paired byte array field, and rtcChannelParams is an array
 * of strings.
 */
package com.evdedex.valoran.bean;

public class UserJoinInfo {
    public int thirdPartySource;
    public boolean audioDefault;
    public boolean videoDefault;
    public int resolution;
    public String[] rtcChannelParams;

    public String thirdPartySession;
    public boolean isThirdPartyLoggedIn;

    public String name;
    public byte[] nameBytes;

    public String thirdPartyName;
    public byte[] thirdPartyNameBytes;

    public String thirdPartyDepartment;
    public byte[] thirdPartyDepartmentBytes;

    public String thirdPartyAlias;
    public byte[] thirdPartyAliasBytes;
}
