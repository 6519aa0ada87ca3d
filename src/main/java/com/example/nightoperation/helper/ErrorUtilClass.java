/*
 * Declares an empty helper class with no fields or methods.
 */
package com.example.nightoperation.helper;

public class ErrorUtilClass {
}
