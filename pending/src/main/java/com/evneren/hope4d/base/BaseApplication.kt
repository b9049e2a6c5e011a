package com.evneren.hope4d.base

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.reflect.InvocationTargetException
import org.koin.core.context.startKoin
import unnamed.AnalyticsInitializer
import unnamed.CallableObservable
import unnamed.CallbackObserver
import unnamed.Checks
import unnamed.CompositeDecoder
import unnamed.ControllerBuilderSupplier
import unnamed.ControllerFactory
import unnamed.ConversionListener
import unnamed.DefaultLoaderDelegate
import unnamed.DisposableBag
import unnamed.ErrorConsumer
import unnamed.EventEmitter
import unnamed.FrescoState
import unnamed.KoinSetup
import unnamed.LazyFactory
import unnamed.LogUtil
import unnamed.MainExecutor
import unnamed.MainThreadScheduler
import unnamed.MappedObservable
import unnamed.NativeLibLoader
import unnamed.Pipeline
import unnamed.PipelineConfig
import unnamed.PipelineFactory
import unnamed.ProducerBuilder
import unnamed.ReleaseQueue
import unnamed.ReleaserHolder
import unnamed.ResultConsumer
import unnamed.ResultHandler
import unnamed.SchedulerPool
import unnamed.SequenceFactory
import unnamed.SettingsInitializer
import unnamed.SharedBytePool
import unnamed.StartupHandler
import unnamed.TaskCallable
import unnamed.ThumbnailProducers
import unnamed.Tracing
import unnamed.WrappedSource

class BaseApplication : Application() {

    private val analyticsLazy = LazyFactory.create(AnalyticsInitializer(0, this))
    private val settingsLazy = LazyFactory.create(SettingsInitializer(0, this))

    lateinit var appsFlyer: AppsFlyerLib
    private val disposables = DisposableBag()

    override fun onCreate() {
        super.onCreate()

        startKoin(KoinSetup(0, this))

        settingsLazy.value
        // The returned observer is kept in disposables so onTerminate can dispose it.
        disposables.add(
            createSubscription(StartupHandler(0, this))
        )
        appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", ConversionListener(), this)
        appsFlyer.start(this)

        settingsLazy.value
        appsFlyer.setDebugLog(false)
        // A zero minimum gap makes AppsFlyer count every start as a new session instead of merging
        // close starts.
        appsFlyer.setMinTimeBetweenSessions(0)

        initializeFresco()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Detach the pending subscriptions and dispose them outside the lock.
        val bag = disposables
        // This is an unlocked fast path. The check repeats under the lock because another thread
        // may dispose the bag between the two reads.
        if (bag.disposed) {
            return
        }
        val entries = synchronized(bag) {
            if (bag.disposed) {
                return
            }
            val current = bag.entries
            // Clearing entries under the lock hands the current entries to one caller only; a
            // later call reads null.
            bag.entries = null
            current
        }
        // The lock is already released here, so other threads can use the bag while these entries
        // are disposed.
        DisposableBag.disposeAll(entries)
    }

    /**
     * Subscribes before returning, so the work starts at once, and the caller owns the returned
     * observer. Both the source and the wrapped stage run on the io scheduler and deliver on the
     * main thread. ResultHandler maps the output of the second stage.
     */
    fun createSubscription(function: Function1<*, *>): CallbackObserver {
        val callable = TaskCallable()
        val source = CallableObservable(callable)
        val scheduler = SchedulerPool.io
        val primary = source.runOn(scheduler).deliverOn(MainThreadScheduler.get())
        val chained = WrappedSource(primary).runOn(scheduler).deliverOn(MainThreadScheduler.get())
        val handler = ResultHandler(this, function)
        val mapped = MappedObservable(chained, handler)
        val errorConsumer = ErrorConsumer()
        val resultConsumer = ResultConsumer(1, this)
        val observer = CallbackObserver(resultConsumer, errorConsumer)
        mapped.subscribe(observer)
        return observer
    }

    // Builds the image pipeline once and installs the controller supplier used by the drawee views.
    private fun initializeFresco() {
        Tracing.isEnabled()
        // A repeat call only logs a level-5 warning, and the rest of the setup still runs.
        if (FrescoState.initialized) {
            if (LogUtil.isLoggable(5)) {
                LogUtil.log(
                    5,
                    FrescoState::class.java.simpleName,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
                )
            }
        } else {
            FrescoState.initialized = true
        }
        // If a loader delegate is already installed, the reflective native init is skipped.
        val loaderReady = synchronized(NativeLibLoader::class.java) {
            NativeLibLoader.delegate != null
        }
        if (!loaderReady) {
            Tracing.isEnabled()
            try {
                // The class is looked up by name, so its absence surfaces as
                // ClassNotFoundException instead of a link error. An exception thrown inside init
                // arrives as InvocationTargetException. Any of the four caught failures falls back
                // to DefaultLoaderDelegate; other exceptions propagate out of onCreate.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, this)
            } catch (e: ClassNotFoundException) {
                NativeLibLoader.init(DefaultLoaderDelegate(11))
            } catch (e: IllegalAccessException) {
                NativeLibLoader.init(DefaultLoaderDelegate(11))
            } catch (e: InvocationTargetException) {
                NativeLibLoader.init(DefaultLoaderDelegate(11))
            } catch (e: NoSuchMethodException) {
                NativeLibLoader.init(DefaultLoaderDelegate(11))
            } finally {
                Tracing.isEnabled()
            }
        }
        val appContext = applicationContext
        synchronized(PipelineFactory::class.java) {
            Tracing.isEnabled()
            val builder = PipelineConfig.Builder(appContext)
            PipelineFactory.initialize(PipelineConfig(builder))
            Tracing.isEnabled()
        }
        Tracing.isEnabled()
        val factory = PipelineFactory.instance
        // This fails here if initialize left no instance, since everything below dereferences
        // factory.
        Checks.checkNotNull(factory, "ImagePipelineFactory was not initialized!")
        val supplier = ControllerBuilderSupplier()
        supplier.context = appContext
        // Each part below is built only while its slot is still null, so existing parts are
        // reused. The order is fixed because each constructor takes the earlier results: byte pool
        // and decoder, then producerFactory, then sequenceFactory, then Pipeline.
        if (PipelineFactory.pipeline == null) {
            val threadQueue = factory.threadQueue
            val config = factory.config
            if (factory.sequenceFactory == null) {
                val contentResolver = config.context.applicationContext.contentResolver
                if (factory.producerFactory == null) {
                    val factoryMethod = config.experiments.producerFactoryMethod
                    val context = config.context
                    val poolFactory = config.poolFactory
                    if (poolFactory.sharedBytePool == null) {
                        val poolConfig = poolFactory.poolConfig
                        val memoryParams = poolConfig.memoryParams
                        val statsTracker = poolConfig.statsTracker
                        val poolParams = poolConfig.poolParams
                        poolFactory.sharedBytePool = SharedBytePool(memoryParams, statsTracker, poolParams)
                    }
                    val bytePool = poolFactory.sharedBytePool
                    if (factory.decoder == null) {
                        // animatedFactory may be null, in which case the GIF and WebP decoders are
                        // passed as null.
                        val animatedFactory = factory.animatedFactory()
                        val gifDecoder = animatedFactory?.gifDecoder()
                        val webpDecoder = animatedFactory?.webpDecoder()
                        val platformDecoder = factory.platformDecoder()
                        factory.decoder = CompositeDecoder(gifDecoder, webpDecoder, platformDecoder)
                    }
                    val decoder = factory.decoder
                    val byteArrayPool = config.byteArrayPool
                    val executors = config.executors
                    val downsampleEnabled = config.downsampleEnabled
                    val progressiveConfig = config.progressiveConfig
                    val memoryChunkPool = config.poolFactory.memoryChunkPool(0)
                    val pooledByteStreams = config.poolFactory.pooledByteStreams()
                    val bitmapCache = factory.bitmapCache()
                    val encodedCache = factory.encodedCache()
                    val diskCaches = factory.diskCaches
                    val keyFactory = config.keyFactory
                    val pooledFactory = factory.pooledFactory()
                    val closeableFactory = factory.closeableFactory
                    factory.producerFactory = ProducerBuilder(
                        context,
                        bytePool,
                        decoder,
                        byteArrayPool,
                        executors,
                        downsampleEnabled,
                        progressiveConfig,
                        memoryChunkPool,
                        bitmapCache,
                        encodedCache,
                        diskCaches,
                        keyFactory,
                        pooledFactory,
                        closeableFactory
                    )
                }
                val producerFactory = factory.producerFactory
                val networkFetcher = config.networkFetcher
                val downsampleEnabled = config.downsampleEnabled
                val executors = config.executors
                val resizeEnabled = config.resizeEnabled
                if (factory.thumbnailProducers == null) {
                    factory.thumbnailProducers = ThumbnailProducers(null, null)
                }
                val thumbnailProducers = factory.thumbnailProducers
                val partialFetch = config.partialFetch
                factory.sequenceFactory = SequenceFactory(
                    contentResolver,
                    producerFactory,
                    networkFetcher,
                    downsampleEnabled,
                    threadQueue,
                    executors,
                    resizeEnabled,
                    thumbnailProducers,
                    partialFetch
                )
            }
            val sequenceFactory = factory.sequenceFactory
            val prefetchEnabled = config.prefetchEnabled
            val lazyDataSource = config.lazyDataSource
            val cacheKeySupplier = config.cacheKeySupplier
            val bitmapCache = factory.bitmapCache()
            val encodedCache = factory.encodedCache()
            val diskCaches = factory.diskCaches
            val keyFactory = config.keyFactory
            val experiments = config.experiments
            val callerContextVerifier = experiments.callerContextVerifier
            val pipelineConfig = factory.config
            PipelineFactory.pipeline = Pipeline(
                sequenceFactory,
                prefetchEnabled,
                lazyDataSource,
                cacheKeySupplier,
                bitmapCache,
                encodedCache,
                diskCaches,
                keyFactory,
                threadQueue,
                callerContextVerifier,
                pipelineConfig
            )
        }
        val pipeline = PipelineFactory.pipeline
        supplier.pipeline = pipeline
        val controllerFactory = ControllerFactory()
        supplier.controllerFactory = controllerFactory
        val appResources = appContext.resources
        // One ReleaseQueue is shared by every call, created under the class lock the first time it
        // is needed.
        val releaser = synchronized(ReleaserHolder::class.java) {
            if (ReleaserHolder.instance == null) {
                ReleaserHolder.instance = ReleaseQueue()
            }
            ReleaserHolder.instance
        }
        val animatedFactory = factory.animatedFactory()
        val drawableFactory = animatedFactory?.drawableFactory()
        if (MainExecutor.instance == null) {
            MainExecutor.instance = MainExecutor()
        }
        val mainExecutor = MainExecutor.instance
        val memoryCache = pipeline.memoryCache
        controllerFactory.resources = appResources
        controllerFactory.deferredReleaser = releaser
        controllerFactory.animatedDrawableFactory = drawableFactory
        controllerFactory.uiExecutor = mainExecutor
        controllerFactory.memoryCache = memoryCache
        // This is assigned last, after every controllerFactory field has been set.
        SimpleDraweeView.A = supplier
        Tracing.isEnabled()
        Tracing.isEnabled()
    }

    companion object {
        @JvmField
        val unitSubject = EventEmitter<Unit>()

    }
}
