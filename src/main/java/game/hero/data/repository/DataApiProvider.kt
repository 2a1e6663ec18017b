/*
 * Returns DataAPI.getInstance for the Context that Koin resolves, looking both up on every
 * invocation.
 */
package game.hero.data.repository

import android.content.Context
import com.misaza.analytics.android.sdk.DataAPI
import org.koin.core.Koin

private class DataApiProvider(private val koin: Koin) : () -> DataAPI {
    override fun invoke(): DataAPI = DataAPI.getInstance(koin.get<Context>())
}
