/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.peldavia.news.bean;

public class VideoMaxStopTimeBean {
}
