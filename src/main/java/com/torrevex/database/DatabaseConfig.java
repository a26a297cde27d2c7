/*
 * Name and schema version constants for the FoodDatabase database.
 */
package com.torrevex.database;

/**
 * 数据库config信息
 */
public class DatabaseConfig {
    public static final int DATABASE_VERSION = 1;
    public static final String NAME = "FoodDatabase";
}
