/*
 * Abstract serializable base for model classes that also holds a shared charset-name constant.
 */
package com.telbevio.commonlibrary.bean;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    public static final String UTF8 = "UTF-8";
}
