package com.obritra.android.persistence.dao

import androidx.room.Dao

/**
 * DAO of the linked_app table. Nothing reads or writes that table yet, so it declares no queries.
 */
@Dao
abstract class LinkedAppDao
