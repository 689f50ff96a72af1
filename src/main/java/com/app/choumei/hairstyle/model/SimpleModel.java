package com.app.choumei.hairstyle.model;

/**
 * 默认业务模型
 */
public class SimpleModel extends BaseModel {
}
