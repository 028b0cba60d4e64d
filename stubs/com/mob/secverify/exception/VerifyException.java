package com.mob.secverify.exception;

/**
 * Stand-in for SecVerify's VerifyException (com.mob.secverify): a failed verification.
 */
public class VerifyException extends Exception {
}
