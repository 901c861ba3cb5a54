package com.galtevel.android_edu_parents.activity.domain;

/**
 * The reply to an SMS code request. No field is read.
 */
public class ValidateCode {
}
