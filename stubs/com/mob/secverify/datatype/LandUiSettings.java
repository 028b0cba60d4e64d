package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's LandUiSettings (com.mob.secverify): the landscape look of the
 * authorization page, which the stand-in does not show.
 */
public class LandUiSettings {
}
