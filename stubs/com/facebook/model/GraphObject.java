// Stand-in for the Facebook SDK 3.x (sign-in and share), written for this app,
// with only the members the app calls.
package com.facebook.model;

public interface GraphObject
{
	Object getProperty(String propertyName);
}
