/*
 * Carries the server version number and the flag that parseVersion sets after comparing it.
 */
package com.solmevex.parser;

import com.google.gson.annotations.SerializedName;

public class  version_Entity {

    @SerializedName("version")  
    float version=0.1f;
    Boolean isNewVersion;
}
