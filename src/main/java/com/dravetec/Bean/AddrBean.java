/*
 * Holds an address with its lid, Lat, Lng and radius as public fields.
 */
package com.dravetec.Bean;

public class AddrBean {

	public int lid;
	public String address;
	public double Lat;
	public double Lng;
	public double radius;
}
