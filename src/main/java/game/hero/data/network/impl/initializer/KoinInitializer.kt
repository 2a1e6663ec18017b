/*
 * Loads the networking definitions into an existing Koin container as one step of a startup
 * initializer graph. The Koin instance arrives as a parent result and is kept in a field. Then
 * create builds a module from koinModule and loads it. Loading builds no object; each single,
 * Retrofit included, is built when first requested.
 */
package game.hero.data.network.impl.initializer

import android.app.Application
import org.koin.core.Koin
import son.ysy.initializer.android.impl.ManyParentInitializer
import org.koin.core.module.Module
import org.koin.dsl.module

class KoinInitializer : ManyParentInitializer<Unit>() {
    /**
     * Set only from the koin parent's result, and init reads it, so running create before a Koin
     * has arrived throws UninitializedPropertyAccessException.
     */
    private lateinit var koin: Koin

    override val id = "retrofit"

    /**
     * Three parents are declared, but only the koin result is kept below; the BaseUrl and moshi
     * results are not read here.
     */
    override fun parentIds(): Sequence<String> = sequenceOf("koin", "BaseUrl", "moshi")

    override fun onParentResult(parentId: String, result: Any) {
        if (parentId == "koin" && result is Koin) {
            koin = result
        }
    }

    override fun create(application: Application) {
        init(application)
    }

    fun init(context: Application) {

        val appDeclaration = koinModule
        // The lambda becomes the module body, so the single calls run at this point and only
        // record definitions.
        val module = module(moduleDeclaration = appDeclaration)
        koin.loadModules(
            listOf(module)
        )
    }

    // Retrofit itself and every service interface created from it, each as a singleton
    private val koinModule: Module.() -> Unit = {
        single(definition = StoreApiDefinition)
        single(definition = ApkApi2Definition)
        single(definition = GroupChatApiDefinition)
        single(definition = PublicApiDefinition)
        single(definition = PostsApiDefinition)
        single(definition = UserSearchApiDefinition)
        single(definition = IndexRecommendApiDefinition)
        single(definition = GroupCollectionApiDefinition)
        single(definition = RankApiDefinition)
        single(definition = AuditApiDefinition)
        single(definition = RetrofitDefinition)
        single(definition = ApiErrorApiDefinition)
        single(definition = ToppingApiDefinition)
        single(definition = CommunityApiDefinition)
        single(definition = SelectApiDefinition)
        single(definition = ApkApiDefinition)
        single(definition = GameApiDefinition)
        single(definition = AuthApiDefinition)
        single(definition = CommonApiDefinition)
        single(definition = UserApiDefinition)
        single(definition = SquareApiDefinition)
        single(definition = ReplyApiDefinition)
        single(definition = ReportApiDefinition)
        // albums
        single { get<retrofit2.Retrofit>().create(app.network.api.AlbumApi::class.java) }
    }
}
