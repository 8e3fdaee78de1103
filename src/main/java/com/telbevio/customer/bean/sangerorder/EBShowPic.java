/*
 * Declares an empty class with no fields or methods.
 */
package com.telbevio.customer.bean.sangerorder;

public class EBShowPic {
}
