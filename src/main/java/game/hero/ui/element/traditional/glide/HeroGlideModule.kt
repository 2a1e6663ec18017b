/*
 * Sets up Glide image loading. The registration callback maps ApkIconInfo models to input streams
 * through PackageIconModelLoaderFactory. It also routes h_2 models through an OkHttp client
 * assembled here from the timeout values, two interceptors, every enabled configurator registered
 * in Koin, and a q_2 instance resolved from Koin.
 */
package game.hero.ui.element.traditional.glide

import android.content.Context

import aw.b0_2
import aw.p_2
import aw.q_2

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import d2.h_2

import game.hero.data.entity.ApkIconInfo

import imageloader.GlideRequestInterceptor
import imageloader.PackageIconModelLoaderFactory

import interceptor.RequestInterceptor

import java.io.InputStream
import java.util.concurrent.TimeUnit

import k2.a_2

import m2.i_2

import okhttpconfig.OkHttpClientConfigurator

/**
 * Glide框架模块
 */
class HeroGlideModule : a_2(), nx.a_2 {

    /**
     * The client builder is configured fully before builder.b() is called below, so every step
     * here must stay ahead of the final registration.
     */
    override fun c(context: Context, glide: Glide, registry: Registry) {
        registry.o(
            ApkIconInfo::class.java,
            InputStream::class.java,
            PackageIconModelLoaderFactory()
        )
        val dispatcher = p_2()
        dispatcher.n(dispatcher.j())
        val builder = b0_2.a_2()
            .e(1000L, TimeUnit.MILLISECONDS)
            .P(20L, TimeUnit.SECONDS)
            .g(dispatcher)
            .Q(true)
        // The interceptors are added in this order: GlideRequestInterceptor first, then
        // RequestInterceptor with the argument 10.
        builder.a(GlideRequestInterceptor())
        builder.a(RequestInterceptor(10))
        val koin: mx.a_2 = a()
        // let every enabled configurator registered in Koin adjust the client builder
        koin.k().d().g<OkHttpClientConfigurator>(OkHttpClientConfigurator::class)
            .filter { it.isEnabled() }
            .forEach { it.configure(builder, context, koin) }
        // Dns resolved from Koin
        builder.h(
            (if ((this as Any) is nx.b_2) (this as nx.b_2).b() else a().k().d())
                .f<q_2>(q_2::class, null, null)
        )
        // OkHttpUrlLoader.Factory takes the client built from everything above, so any later
        // change to the builder would not reach Glide.
        registry.s(
            h_2::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(builder.b())
        )
    }

    override fun d(context: Context, builder: GlideBuilder) {
        builder.c(i_2())
    }
}
