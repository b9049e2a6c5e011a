/*
 * Sends callbacks from RxJava, Google Play tasks and a log transport to screen-specific actions,
 * with the integer kind and the untyped target fixed at construction. accept picks a branch by
 * kind and casts target and value to the types that branch needs, so a mismatched pair throws
 * ClassCastException when the callback fires. subscribe turns a Bluetooth printer's input stream
 * into an Observable of text lines. send posts a gzip-compressed JSON body and maps the HTTP reply
 * to a Response. onComplete saves a device token and then submits registration. Each entry point
 * casts target on its own, so one instance serves whichever single role it was registered for.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.evneren.hope4d.R
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.base.SpinnerModel
import com.evneren.hope4d.base.SpinnerModelListData
import com.evneren.hope4d.manager.ActionEvent
import com.evneren.hope4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneActivity
import com.evneren.hope4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.hope4d.module.home.model.HomeMenuModel
import com.evneren.hope4d.module.main.ui.activity.ContactUsActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.CheckInAttendanceParam
import com.evneren.hope4d.server.response.Currency
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets

/**
 * Shared callback that runs one of several actions on [target], chosen by [kind].
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Consumer<Any>, ObservableOnSubscribe<String>, OnCompleteListener<String> {

    /**
     * Kinds 8, 10 and 25 have no branch, so they and any other unlisted kind reach the else branch
     * and are treated as a country picker binding.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val viewModel = target as AddBankViewModel
                val isRequired = value as Boolean
                // Feeds the Boolean from the stream into the bank-name validation holder, with the
                // "bank name is required" message as its text.
                ValidationUtils.updateRequired(R.string.bank_name_is_required, isRequired, null, 2, viewModel.bankNameValidation)
            }
            1 -> {
                val activity = target as BaseActivity
                val model = value as DialogMessageModel
                // Posts the dialog work to the main thread, so it runs on the UI thread even when
                // the upstream emits on a background scheduler.
                activity.runOnUiThread(UiRunnable(0, activity, model))
            }
            2 -> {
                val activity = target as BetOneActivity
                // The incoming value is ignored. The event only opens the reset dialog, and its
                // listener is bound to this activity.
                val fragment = ResetNumberFragment(ResetNumberListener(activity))
                ViewDialogUtils.showFragment(fragment, activity.supportFragmentManager)
            }
            3 -> {
                val activity = target as BetOneConfirmationActivity
                // The emitted Int is the list position to remove. It is handed to
                // RemoveNumberCallback, so the removal happens only if the user confirms the
                // dialog.
                val position = value as Int
                val supportFragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.remove_number_confirmation_alert_title)
                val message = activity.getString(R.string.remove_number_confirmation_alert_message)
                val positive = activity.getString(R.string.yes)
                val negative = activity.getString(R.string.cancel)
                ViewDialogUtils.showDialogFragment(
                    supportFragmentManager,
                    CommonDialogModel(title, message, positive, negative, false),
                    RemoveNumberCallback(activity, position),
                )
            }
            4 -> {
                (target as BetThreeViewModel).setLoading(false)
            }
            5 -> {
                val binding = target as BetTwoBinding
                val isChecked = value as Boolean
                binding.switchBlock.switchView.setChecked(isChecked)
                // The switch state and the visibility of emptyBlock always follow the same
                // Boolean, so checking the switch also shows the block.
                binding.emptyBlock.setVisible(isChecked)
            }
            6 -> {
                val viewModel = target as BetSelectionViewModel
                val count = value as Int
                viewModel.updateSelectedCount(count)
                // Each new count clears any earlier message and re-enables the control.
                viewModel.updateMessage("")
                viewModel.updateEnabled(true)
            }
            7 -> {
                val viewModel = target as BlogViewModel
                val event = value as ActionEvent
                when (event.type) {
                    // Only NavigateUp events are handled. The category key comes from the result
                    // intent's "STRING" extra.
                    ActionType.NavigateUp -> {
                        val key = event.intent?.getStringExtra("STRING")
                        val categories = viewModel.blogCover.latest()?.categories
                        if (categories != null) {
                            // indexOfFirst returns -1 when no category key matches, and that -1 is
                            // emitted unchanged. A missing extra gives a null key, which matches
                            // the first category whose key is null. Nothing is emitted while the
                            // cover has no categories.
                            viewModel.selectedCategoryPosition.emit(
                                categories.indexOfFirst { category -> category?.key == key },
                            )
                        }
                    }
                    else -> {}
                }
            }
            9 -> {
                (target as InputViewModel).textInput.emit(value as String)
            }
            11 -> {
                val activity = target as ContactUsActivity
                val list = value as ArrayList<*>
                // If no adapter has been published yet, the list is dropped. Nothing buffers it
                // for later.
                val adapter: ContactUsAdapter? = activity.adapterSubject.latest() as ContactUsAdapter?
                adapter?.replaceItems(list)
            }
            12 -> {
                val activity = target as CustomAppNameAndIconActivity
                val supportFragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.custom_app_name_and_icon)
                val message = activity.getString(R.string.app_will_close_once_changes_is_made_please_reopen_app_to_continue_using_out_service)
                val positive = activity.getString(R.string.confirm)
                val negative = activity.getString(R.string.cancel)
                ViewDialogUtils.showDialogFragment(
                    supportFragmentManager,
                    CommonDialogModel(title, message, positive, negative, true),
                    ResultCallback(2, activity),
                )
            }
            13 -> {
                val viewModel = target as DailyCheckInViewModel
                val userAttendanceGifts = viewModel.dailyCheckInCover?.userAttendanceGifts
                // A pending deposit short-circuits the check-in. Only the deposit amount is
                // emitted, as an empty string when it is null, and no request is made.
                if (userAttendanceGifts?.status == "pending_deposit") {
                    viewModel.depositEvent.emit(userAttendanceGifts?.deposit?.toString() ?: "")
                } else {
                    // The loading state is emitted before the request is issued. The success
                    // consumer and the error handler are then responsible for leaving that state.
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                    val url = BaseViewModel.apiUrl()
                    // id may be null when there is no cover or gift, and CheckInAttendanceParam
                    // receives that null as it is.
                    val id = viewModel.dailyCheckInCover?.userAttendanceGifts?.id?.toString()
                    val param = CheckInAttendanceParam(id)
                    val api = ServiceFactory.create(CheckInApi::class.java, url, 60L)
                    viewModel.request(
                        api.checkInAttendance(param),
                        ResultConsumer(10, viewModel)::accept,
                        ErrorHandler(2, viewModel),
                        true,
                        url,
                    )
                }
            }
            14 -> {
                (target as HistoryViewModel).refresh()
            }
            15 -> {
                (target as EditProfileViewModel).genderLiveData.emit("f")
            }
            16 -> {
                (target as FormViewModel).inputText.emit("")
            }
            17 -> {
                val viewModel = target as HomeViewModel
                val sessionManager = viewModel.sessionManager
                val accessToken = sessionManager.userCover()?.accessToken
                if (accessToken != null) {
                    viewModel.accessTokenLiveData.emit(accessToken)
                }
                val scrollingMessage = sessionManager.cmsData()?.scrollingMessage
                if (scrollingMessage != null) {
                    viewModel.scrollingMessageLiveData.emit(scrollingMessage)
                }
                // The home menu is rebuilt in this fixed order each time the branch runs, and it
                // is emitted as one list.
                val list = ArrayList<HomeMenuModel>()
                list.add(HomeMenuModel(R.string.result, R.drawable.ic_home_result, HomeMenuType.RESULT))
                list.add(HomeMenuModel(R.string.live_result, R.drawable.ic_home_live_result, HomeMenuType.LIVE_RESULT))
                list.add(HomeMenuModel(R.string.referral, R.drawable.ic_my_referral, HomeMenuType.REFERRAL))
                list.add(HomeMenuModel(R.string.promotion, R.drawable.ic_home_promotion, HomeMenuType.PROMOTION))
                list.add(HomeMenuModel(R.string.blog, R.drawable.ic_home_blog, HomeMenuType.BLOG))
                list.add(HomeMenuModel(R.string.prize_structure, R.drawable.ic_home_prize_structure, HomeMenuType.PRIZE_STRUCTURE))
                viewModel.menuLiveData.emit(list)
                viewModel.loadHomeData()
                // Tick once per second on the computation scheduler.
                val scheduler = Schedulers.computation()
                val unit = TimeUnit.SECONDS
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Both values come out as 1, because max(0, 1) is 1. The first tick arrives after
                // one second and one follows every second after that.
                val initialDelay = Math.max(0L, 1L)
                val period = Math.max(0L, 1L)
                // The interval is subscribed through the view model's observe helper, and each
                // mapped tick goes to TickHandler kind 15.
                viewModel.observe(
                    ObservableInterval(initialDelay, period, unit, scheduler).map(TickMapper.INSTANCE),
                    TickHandler(15, viewModel),
                )
            }
            18 -> {
                (target as NavigationViewModel).navigate(LoginDestination.PROFILE)
            }
            19 -> {
                val viewModel = target as ReferralViewModel
                val referrerLink = viewModel.referralLiveData.latest()?.referralLink
                if (referrerLink != null) {
                    viewModel.referrerLinkLiveData.emit(referrerLink)
                }
            }
            20 -> {
                val activity: BaseActivity = target as OrderDetailActivity
                // The clipboard entry gets an empty label. Only the String value is copied.
                activity.copyToClipboard("", value as String)
            }
            21 -> {
                val viewModel = target as CancelBetViewModel
                val manager = viewModel.printerManager
                // The error channel is read once here and is used both by the print path and by
                // the device-listing path.
                val errorMessage = manager.printerError
                if (manager.isConnected) {
                    var text = ""
                    // A missing print content is sent as an empty text, so only the trailing line
                    // feeds reach the printer.
                    val content = viewModel.printContent.latest()
                    if (content != null) {
                        text = content
                    }
                    try {
                        // The four trailing newlines feed paper past the last printed line. For
                        // example, "A" is written as the five bytes of "A\n\n\n\n" in UTF-8.
                        val data = text + "\n\n\n\n"
                        val outputStream = manager.outputStream!!
                        outputStream.write(data.toByteArray(Charsets.UTF_8))
                    } catch (e: Exception) {
                        e.message
                        errorMessage.emit(R.string.unable_to_connect_device_make_sure_turned_on)
                        // The socket is closed (with its streams), and clearing every connection
                        // field makes the next call take the device-listing branch.
                        runCatching { manager.socket?.close() }
                        // Resetting the flag together with the streams, device and socket is what
                        // sends the next event to the device-listing branch instead of writing
                        // again.
                        manager.isConnected = false
                        manager.outputStream = null
                        manager.inputStream = null
                        manager.device = null
                        manager.socket = null
                    }
                } else {
                    var spinnerModel: SpinnerModel? = null
                    try {
                        // Both a missing adapter and a disabled one lead to the "turn on
                        // Bluetooth" message.
                        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                        manager.adapter = defaultAdapter
                        if (defaultAdapter != null && defaultAdapter.isEnabled) {
                            val bondedDevices = manager.adapter?.bondedDevices
                            if (bondedDevices != null && bondedDevices.isNotEmpty()) {
                                val list = ArrayList<SpinnerModelListData>()
                                // manager.devices is only appended to here and is never cleared,
                                // so each run adds the bonded devices again. Spinner rows are
                                // labelled as name plus address, for example "Printer
                                // (00:11:22:33:44:55)".
                                for (device in bondedDevices) {
                                    manager.devices.add(device)
                                    val name = device.name + " (" + device.address + ")"
                                    list.add(SpinnerModelListData(6, name, null))
                                }
                                spinnerModel = SpinnerModel(R.string.printer, SpinnerType.PRINTER, list, 8)
                            } else {
                                errorMessage.emit(R.string.no_device_found)
                            }
                        } else {
                            errorMessage.emit(R.string.please_turn_on_bluetooth)
                        }
                    } catch (e: Exception) {
                        e.message
                        errorMessage.emit(R.string.unexpected_error)
                    }
                    // The spinner event is emitted only when at least one bonded device was
                    // listed. Each error path emits a message instead.
                    if (spinnerModel != null) {
                        (viewModel.spinnerEvent as EventEmitter<SpinnerModel>).emit(spinnerModel)
                    }
                }
            }
            22 -> {
                (target as ProfileViewModel).resetEvent.emit(Unit)
            }
            23 -> {
                val fragment: Fragment = target as ReferralFragment
                val text = value as String
                val sheet = DetailBottomSheet()
                val bundle = Bundle()
                // The text travels to the bottom sheet in its arguments under the "STRING" key, so
                // it survives fragment re-creation. The sheet is tagged with its class's simple
                // name.
                bundle.putString("STRING", text)
                sheet.arguments = bundle
                sheet.display(fragment.childFragmentManager, DetailBottomSheet::class.java.simpleName)
            }
            24 -> {
                val holder = target as RegisterFragment
                val currency = value as Currency
                // Both the dialling code and the flag of the chosen currency entry go to the
                // country code view.
                holder.countryCodeView.setMobileCode(currency.mobileCode, currency.flag)
            }
            26 -> {
                val viewModel = target as RegisterViewModel
                val isRequired = value as Boolean
                ValidationUtils.updateRequired(R.string.phone_number_is_required, isRequired, null, 2, viewModel.phoneValidation)
            }
            27 -> {
                (target as SettingBinding).versionUpdateTextView.setText(value as String)
            }
            else -> {
                val binding = target as CountryBinding
                val currency = value as Currency
                // A null country name becomes an empty string, so the field is cleared rather than
                // left unchanged.
                binding.countryInput.setEditTextText(currency.country.orEmpty())
            }
        }
    }

    // Splits the bytes read from the printer into newline-terminated lines.
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The loop keeps polling available() until the subscriber disposes, and it ends early only
        // when an IOException goes to onError. inputStream must be set before subscribing, or the
        // non-null assertion throws.
        val manager = target as BluetoothPrinterManager
        try {
            var buffer = ByteArray(1024)
            var pos = 0
            while (!emitter.isDisposed()) {
                // Only the bytes already available are read, so the read does not block waiting
                // for more data.
                val avail = manager.inputStream!!.available()
                if (avail > 0) {
                    val bytes = ByteArray(avail)
                    manager.inputStream!!.read(bytes)
                    for (i in 0 until avail) {
                        val b = bytes[i]
                        // The newline itself is never copied. A carriage return before it stays in
                        // the emitted line. For example, "ab\ncd" emits "ab" and keeps "cd" with
                        // pos at 2 until the next newline arrives.
                        if (b == '\n'.code.toByte()) {
                            val line = ByteArray(pos)
                            System.arraycopy(buffer, 0, line, 0, pos)
                            // Bytes are decoded only once a line is complete, so multi-byte UTF-8
                            // characters split across reads still decode correctly.
                            emitter.onNext(String(line, Charsets.UTF_8))
                            pos = 0
                        } else {
                            // A line longer than the buffer doubles it.
                            if (pos == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
                            // With the first 1024-byte buffer, the 1025th byte of a single line
                            // grows it to 2048. The grown buffer is kept for later lines.
                            buffer[pos++] = b
                        }
                    }
                }
            }
        } catch (e: IOException) {
            emitter.onError(e)
        }
    }

    @Suppress("NestedBlockDepth", "ReturnCount", "ThrowsCount", "TooGenericExceptionCaught")
    @Throws(IOException::class)
    fun send(request: TransportBackend.Request): TransportBackend.Response {
        val backend = target as TransportBackend
        val url = request.url
        val requestTag = Logs.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status check
        // below and are returned as Location URLs.
        val httpURLConnection = url.openConnection() as HttpURLConnection
        httpURLConnection.connectTimeout = 30000
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.readTimeout = backend.readTimeout
        httpURLConnection.doOutput = true
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The request body is always gzip-compressed, and Accept-Encoding tells the server it may
        // compress the reply too.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            // The API key header is added only when the request carries a key.
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // use closes the gzip stream before the connection stream. Closing it writes the gzip
            // trailer, so the body is complete before the response code is read.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val jsonWriter = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    backend.encoder.encode(request.body, jsonWriter)
                    jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logs.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logs.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: EncodingException) {
            Logs.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            Logs.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        }

        // Reading the response code can itself throw IOException, and that exception propagates to
        // the caller as declared.
        val responseCode = httpURLConnection.responseCode
        val statusTag = Logs.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logs.i("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        Logs.i(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding"),
        )
        // Only 301, 302 and 307 are treated as redirects. Any other status except 200 is returned
        // with no URL and a zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.Response(responseCode, null, 0L)
            }
            httpURLConnection.inputStream.use { inputStream ->
                val inputStream2 = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                inputStream2.use { stream ->
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    // A 200 reply carries the server's nextRequestWaitMillis, which tells the
                    // caller how long to wait before the next upload.
                    return TransportBackend.Response(responseCode, null, waitMillis)
                }
            }
        }
        val location = httpURLConnection.getHeaderField("Location")
        // For a redirect, the response carries the Location header as the new URL and a zero wait.
        return TransportBackend.Response(responseCode, URL(location), 0L)
    }

    override fun onComplete(task: Task<String>) {
        val viewModel = target as RegisterViewModel
        // The token is saved only when the task succeeded. Registration is submitted in every
        // case, so a failed token fetch does not block it.
        if (task.isSuccessful) {
            val deviceToken = task.result as String?
            viewModel.sessionManager.preferences.save(deviceToken, "FCM_TOKEN")
        }
        viewModel.submitRegistration()
    }

}
