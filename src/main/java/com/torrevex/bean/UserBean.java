/*
 * Declares an empty class with no fields or methods.
 */
package com.torrevex.bean;

public class UserBean {
}
