package io.agora.avc.dao

import io.agora.avc.entity.Attach

/**
 * The `attach` table; AttachDaoImpl is its implementation.
 */
interface AttachDao {
    fun insert(attach: Attach): Long
    fun queryByIds(ids: LongArray): List<Attach>
    fun update(attaches: List<Attach>)
}
