package game.hero.data.repository.impl.initializer

import android.app.Application
import androidx.room.Room
import game.hero.data.database.HeroDb
import game.hero.data.database.migrations.Migration3Spec4
import game.hero.data.repository.StoreRepositoryImpl
import game.hero.data.repository.store.StoreRepository
import apkrepo.ApkDloadService
import app.apk.InstalledApkSource
import app.feed.PostsFeedSource
import app.repo.square.SquareDataSource
import app.reply.repository.ReplyRepository
import app.repo2.TopicRepository
import app.posts.repository.PostsRepository
import app.account.AccountRepository
import app.chat.data.ImChatRepository
import app.message.repository.AccountRepositoryImpl
import download.DownloadRepository
import upload.patch.PatchUploadService
import upload.video.VideoUploadService
import rank.RankUserRepository
import repository.IndexRepository
import repository.UserRepository
import image.upload.api.ImageUploadRepository
import upload.api.UploadApiService
import upload.repo.UploadRepository
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer

class KoinInitializer : SingleParentInitializer<Unit, Koin>() {
    /**
     * Reports itself enabled unconditionally; no runtime condition turns this step off.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * Throws ClassCastException if the parent initializer's result is not a Koin instance.
     */
    override fun create(context: Application) {
        startKoin(context)
    }

    override val parentId: String
        get() = "koin"

    // Registers the repository singletons with the Koin instance produced by the parent initializer.
    fun startKoin(context: Application) {
        parentResult.loadModules(listOf(module {
            // Koin keys each single by the definition's return type, the concrete Impl class; the
            // view models ask for the repository interfaces, so each is also bound to the
            // interface it implements. Instances are built lazily on first lookup and then
            // reused, so this listing order sets no construction order.
            single(definition = SingleDefinition01) binds arrayOf(ApkDloadService::class, IndexRepository::class)
            single(definition = SingleDefinition02) bind SquareDataSource::class
            single(definition = SingleDefinition03) bind DownloadRepository::class
            single(definition = SingleDefinition04) bind ReplyRepository::class
            single(definition = SingleDefinition05) bind UploadRepository::class
            // single(definition = SingleDefinition06) (repository.ProfileRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            // single(definition = SingleDefinition07) (app.upload3.ImUploadRepositoryImpl: left out, its SessionGroup is absent; nothing asks for it)
            // single(definition = SingleDefinition08) (repository.TagRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            single(definition = SingleDefinition09) bind ImChatRepository::class
            // single(definition = SingleDefinition10) (repository.FollowRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            single(definition = SingleDefinition11) bind TopicRepository::class
            single(definition = SingleDefinition12) bind UserRepository::class
            single(definition = SingleDefinition13) bind PostsRepository::class
            single(definition = SingleDefinition14) bind InstalledApkSource::class
            single(definition = SingleDefinition15) bind PostsFeedSource::class
            single(definition = SingleDefinition16) bind pd.PostsRepository::class
            single(definition = SingleDefinition17) bind RankUserRepository::class
            single(definition = SingleDefinition18) bind app.telravia.SquareRepository::class
            // single(definition = SingleDefinition19) (repository.NoticeRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            single(definition = SingleDefinition20) binds arrayOf(ImageUploadRepository::class, uploader.ApkUploadService::class, upload.ApkUploadService::class)
            single(definition = SingleDefinition21) bind post.top.PostTopService::class
            // single(definition = SingleDefinition22) (repository.TopicRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            // single(definition = SingleDefinition23) (upload.UploadRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            single(definition = SingleDefinition24) bind VideoUploadService::class
            single(definition = SingleDefinition25) bind PatchUploadService::class
            // single(definition = SingleDefinition26) (ApkRepositoryImpl: left out; only view models left out ask for its app.apk.ApkRepository)
            // single(definition = SingleDefinition27) (repository.SearchRepositoryImpl: absent everywhere; nothing asks for a type it would bind)
            // The store's lists: its view models ask for the StoreRepository interface.
            single<StoreRepository> { StoreRepositoryImpl(get()) }
            // The splash's account check (device login, token) asks for the AccountRepository interface.
            single<AccountRepository> { AccountRepositoryImpl(get()) }
            // The app's Room database (HeroDb_Impl, version 10, with the hand-written 3->4 step) and
            // its DAOs, which the IM, download and upload repositories ask for by type.
            single { Room.databaseBuilder(context, HeroDb::class.java, "hero.db").addMigrations(Migration3Spec4).build() }
            single { get<HeroDb>().imDao() }
            single { get<HeroDb>().downloadDao() }
            single { get<HeroDb>().reservedDao() }
            single { get<HeroDb>().uploadTaskDao() }
            single { get<HeroDb>().updateTaskDao() }
            single { get<HeroDb>().localAppDao() }
            single { get<HeroDb>().uploadApkDao() }
            single { get<HeroDb>().quietSessionDao() }
            single { get<HeroDb>().uploadApkRecordDao() }
            single { get<HeroDb>().hiddenSessionDao() }
            single { get<HeroDb>().topSessionDao() }
            // uploads to storage (the Uploader), remembered by md5 in the upload task table
            single { UploadApiService(get(), get()) }
            // the report page's repository
            single<report2.ReportRepository> { game.hero.data.repository.ReportRepositoryImpl(getKoin()) }
            // the album insert page's repository
            single<app.album.repo.AlbumApkRepository> { app.message.repository.AlbumRepositoryImpl(getKoin()) }
            // the group picker's groups
            single { repository.SelectApkRepository(get()) }
            // the app community page's repository
            single<repository.ApkListRepository> { game.hero.data.repository.CommunityRepositoryImpl(getKoin()) }
        }))
    }

}
