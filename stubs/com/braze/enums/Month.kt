// Stand-in for the Braze SDK's Month enum (com.braze:android-sdk-base), which is not served here.
package com.braze.enums

enum class Month { JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER }
