package com.evneren.hope4d.base

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.reflect.InvocationTargetException
import org.koin.core.context.startKoin
import com.facebook.common.internal.Preconditions
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.SystemDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleHide
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AnalyticsInitializer
import unnamed.ConversionListener
import unnamed.ErrorManager
import unnamed.EventEmitter
import unnamed.FrescoState
import unnamed.KoinSetup
import unnamed.ResultHandler
import unnamed.SettingsInitializer
import unnamed.StartupErrorConsumer
import unnamed.StartupHandler
import unnamed.TaskCallable

class BaseApplication : Application() {

    private val analyticsLazy = lazy(AnalyticsInitializer(0, this))
    private val settingsLazy = lazy(SettingsInitializer(0, this))

    lateinit var appsFlyer: AppsFlyerLib
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        startKoin(KoinSetup(0, this))

        settingsLazy.value
        // The returned observer is kept in disposables so onTerminate can dispose it.
        disposables.add(
            createSubscription(StartupHandler(0, remoteConfigLoaded))
        )
        appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", ConversionListener(), this)
        appsFlyer.start(this)

        analyticsLazy.value
        appsFlyer.setDebugLog(false)
        // A zero minimum gap makes AppsFlyer count every start as a new session instead of merging
        // close starts.
        appsFlyer.setMinTimeBetweenSessions(0)

        initializeFresco()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Detach the pending subscriptions and dispose them outside the lock.
        // dispose() marks the bag disposed under its lock, so later adds are disposed at once, and
        // disposes the entries it held outside the lock.
        disposables.dispose()
    }

    /**
     * Subscribes before returning, so the work starts at once, and the caller owns the returned
     * observer. Both the source and the wrapped stage run on the io scheduler and deliver on the
     * main thread. ResultHandler maps the output of the second stage.
     */
    fun createSubscription(function: Function1<*, *>): CallbackCompletableObserver {
        val callable = TaskCallable()
        val source = SingleFromCallable(callable)
        val scheduler = Schedulers.io()
        val primary = source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
        val chained = SingleHide(primary).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
        val handler = ResultHandler(this, function)
        val mapped = SingleFlatMapCompletable(chained, handler)
        // A failed start-up is logged to the error tracker and shows the start-up error screen.
        val errorConsumer = StartupErrorConsumer(this)
        // The config has already reached [function] through the handler's actions.
        val resultConsumer = Functions.EMPTY_ACTION
        val observer = CallbackCompletableObserver(errorConsumer, resultConsumer)
        mapped.subscribe(observer)
        return observer
    }

    // Builds the image pipeline once and installs the controller supplier used by the drawee views.
    private fun initializeFresco() {
        FrescoSystrace.isTracing()
        // A repeat call only logs a level-5 warning, and the rest of the setup still runs.
        if (FrescoState.initialized) {
            if (FLog.isLoggable(FLog.WARN)) {
                FLog.w(
                    FrescoState::class.java.simpleName,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
                )
            }
        } else {
            FrescoState.initialized = true
        }
        // If a loader delegate is already installed, the reflective native init is skipped.
        val loaderReady = synchronized(NativeLoader::class.java) {
            NativeLoader.isInitialized()
        }
        if (!loaderReady) {
            FrescoSystrace.isTracing()
            try {
                // The class is looked up by name, so its absence surfaces as
                // ClassNotFoundException instead of a link error. An exception thrown inside init
                // arrives as InvocationTargetException. Any of the four caught failures falls back
                // to SystemDelegate; other exceptions propagate out of onCreate.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, this)
            } catch (e: ClassNotFoundException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: IllegalAccessException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: InvocationTargetException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: NoSuchMethodException) {
                NativeLoader.init(SystemDelegate())
            } finally {
                FrescoSystrace.isTracing()
            }
        }
        val appContext = applicationContext
        synchronized(ImagePipelineFactory::class.java) {
            FrescoSystrace.isTracing()
            val builder = ImagePipelineConfig.Builder(appContext)
            ImagePipelineFactory.initialize(builder.build())
            FrescoSystrace.isTracing()
        }
        FrescoSystrace.isTracing()
        val factory = ImagePipelineFactory.getInstance()
        // This fails here if initialize left no instance, since everything below dereferences
        // factory.
        Preconditions.checkNotNull(factory, "ImagePipelineFactory was not initialized!")
        // The supplier builds the image pipeline once (factory.imagePipeline: byte pool and decoder,
        // then producer factory, then sequence factory, then the pipeline) and its controller
        // factory from the app resources, the shared deferred releaser, the animated drawable
        // factory, the UI-thread executor and the pipeline's bitmap memory cache.
        val supplier = PipelineDraweeControllerBuilderSupplier(appContext)
        // This is assigned last, after the controller factory has been set up.
        SimpleDraweeView.initialize(supplier)
        FrescoSystrace.isTracing()
        FrescoSystrace.isTracing()
    }

    companion object {
        /** Emits once start-up has fetched the remote config. */
        @JvmField
        val remoteConfigLoaded = EventEmitter<Unit>()

    }
}
