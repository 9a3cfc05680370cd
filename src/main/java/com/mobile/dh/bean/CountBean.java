/*
 * Carries an integer content, a message and a status code as public fields.
 */
package com.mobile.dh.bean;

public	 class CountBean{
	
	
	public int content;
	public String message;
	public int statusCode;
	
}
