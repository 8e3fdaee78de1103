/*
 * Describes one service line by name and value, with an optional list of BMServiceType children
 * and a description.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMServiceLine extends BaseModel {
	
	ArrayList<BMServiceType>   ServiceTypes;
	String Desction;
	String Name;
	String Value ;



	/**
	 * Because constructors are declared, Java provides no no-argument constructor, so every
	 * instance needs at least a name and value. Both constructors leave Desction null.
	 */
	public BMServiceLine(ArrayList<BMServiceType> serviceTypes, String Name , String Value) {
		this.ServiceTypes = serviceTypes;
		this.Name = Name;
		this.Value = Value ;

	}

	/**
	 * This form leaves ServiceTypes null, so callers of getServiceTypes must check for null rather
	 * than expect an empty list.
	 */
	public BMServiceLine( String Name , String Value) {  // 不包含子分类的大分类
		this.Name = Name;
		this.Value = Value ;

	}




	public ArrayList<BMServiceType> getServiceTypes() {
		return ServiceTypes;
	}

	public void setServiceTypes(ArrayList<BMServiceType> serviceTypes) {
		ServiceTypes = serviceTypes;
	}

	public String getDesction() {
		return Desction;
	}

	public void setDesction(String desction) {
		Desction = desction;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
}
