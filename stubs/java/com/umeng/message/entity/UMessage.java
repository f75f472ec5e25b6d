// Stand-in for Umeng push: a pushed message.
package com.umeng.message.entity;

public class UMessage {
}
