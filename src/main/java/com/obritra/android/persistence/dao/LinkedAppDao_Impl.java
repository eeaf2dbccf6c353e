package com.obritra.android.persistence.dao;

import androidx.room.RoomDatabase;

/**
 * Room-style implementation of LinkedAppDao, which declares no queries.
 */
public final class LinkedAppDao_Impl extends LinkedAppDao {
  private final RoomDatabase __db;

  public LinkedAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
