/*
 * Declares a class with no fields or methods, so it has no behaviour of its own.
 */
package com.jalroren.cyp.model;

public class ForgetPassword {
}
