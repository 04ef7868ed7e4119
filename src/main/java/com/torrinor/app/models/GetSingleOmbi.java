/*
 * Has no fields or methods, so an instance offers nothing to read.
 */
package com.torrinor.app.models;

public class GetSingleOmbi {
}
