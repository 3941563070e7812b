/*
 * Wraps a GetNetworkDataSource for UserInfoEntity. Single-item reads pass straight through, except
 * that an HttpException is replaced by the exception mapUserInfoError picks, so callers see domain
 * errors. Other exception types propagate unchanged.
 */
package org.calvavex.librissdk.experience.data.datasource.network

import com.melreria.kotlin.data.datasource.GetDataSource
import com.melreria.kotlin.data.datasource.network.GetNetworkDataSource
import com.melreria.kotlin.data.datasource.network.error.HttpException
import com.melreria.kotlin.data.query.Query

import org.calvavex.librissdk.experience.data.entity.UserInfoEntity

class UserInfoNetworkDatasource(private val getDataSource: GetNetworkDataSource<UserInfoEntity>) : GetDataSource<UserInfoEntity> {

    override suspend fun getAll(query: Query): List<UserInfoEntity> {
        throw UnsupportedOperationException("not implemented")
    }

    override suspend fun get(query: Query): UserInfoEntity = try {
        getDataSource.get(query)
    } catch (e: HttpException) {
        throw mapUserInfoError(e)
    }
}
