package com.telbevio.customer.bean.settings;

/**
 * 语言切换成功后发出廣播
 *
 */
public class EBChangeLanguage {

}
