/*
 * Type with no fields or methods, so instances carry no data.
 */
package com.sy.shenyue.vo;

public class MyTaskVo {
}
