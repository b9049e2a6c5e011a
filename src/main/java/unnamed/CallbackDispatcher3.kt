/*
 * Acts as an RxJava Consumer, a Gson ObjectConstructor and an activity-result callback at once,
 * and target holds the object whichever role is in use acts on. As a result callback it copies a
 * picked receipt into app storage, rejects files over the size limit, shows a preview and the file
 * name on the deposit screen, and pushes the file's text into receiptFile. As a consumer it maps
 * each kind to a single UI or view-model action, such as closing a dialog, opening a screen,
 * refreshing data or validating a form. As a constructor it allocates an instance of a class
 * without running any constructor.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evneren.hope4d.R
import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.base.BaseWebViewModel
import com.evneren.hope4d.base.CommonDialogModel
import com.evneren.hope4d.base.DialogMessageModel
import com.evneren.hope4d.common.model.Num
import com.evneren.hope4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.wallet.ui.activity.DepositActivity
import com.evneren.hope4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.hope4d.server.body.UpdatePackageParam
import com.evneren.hope4d.server.response.Article
import com.evneren.hope4d.server.response.BetTwoData
import com.evneren.hope4d.server.response.BonusCommission
import com.evneren.hope4d.server.response.Currency
import com.evneren.hope4d.server.response.EventProduct
import com.evneren.hope4d.server.response.HistoryData
import com.evneren.hope4d.server.response.MasterDataCover
import com.evneren.hope4d.server.response.UserCover
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.MessagingStandIn as FirebaseMessaging
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * kind picks the branch in accept and fixes both the type target must have and the type of t
 * there; a mismatch fails with ClassCastException. onActivityResult always treats target as a
 * DepositActivity, and construct always treats it as a Class.
 */
class CallbackDispatcher3(val kind:Int, val target:Any) : Consumer<Any>, ObjectConstructor<Any?>, ActivityResultCallback<Any?> {

    // Handles the receipt file picked on the deposit screen.
    override fun onActivityResult(o: Any?) {
        val activity = target as DepositActivity
        // A null Uri skips everything below and leaves the deposit screen unchanged.
        val uri = o as Uri?
        if (uri != null) {
            // This keeps read access to the document after the callback returns. It runs outside
            // the try, so a SecurityException from a provider that granted no persistable
            // permission is not caught here.
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val receiptFile = activity.receiptFile
            val context: Context = activity.packageContext
            var path: String?
            var cursor: Cursor? = null
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                // The first row's "_display_name" column gives the name used for the local copy.
                // That copy goes in the app's external Downloads folder and is overwritten if a
                // file of that name already exists.
                cursor = context.contentResolver.query(uri, null, null, null, null)
                val columnIndex = cursor!!.getColumnIndex("_display_name")
                cursor.moveToFirst()
                val displayName: String? = cursor.getString(columnIndex)
                input = context.contentResolver.openInputStream(uri)
                val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // substringAfterLast keeps only the last segment, so "a/b/receipt.jpg" becomes
                // "receipt.jpg". A null display name interpolates as the file name "null".
                val file = File("$downloadsDir/${displayName?.substringAfterLast('/')}")
                output = FileOutputStream(file)
                // The file is copied in 1024-byte chunks until read returns -1 at end of stream.
                // Each write uses the count actually read, so a short last chunk is written
                // without padding.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input!!.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                path = file.path
            } catch (e: Exception) {
                e.printStackTrace()
                activity.viewModel.errorMessage.emit(activity.getString(R.string.unexpected_error))
                path = null
            } finally {
                // The cursor and both streams are closed whether the copy succeeded or failed.
                cursor?.close()
                input?.close()
                output?.close()
            }
            // The MIME type comes from the picked URI, not the local copy. Only "application/pdf"
            // selects the icon preview.
            val type = activity.contentResolver.getType(uri)
            if (path != null && !path.isBlank()) {
                // 10485760 bytes is 10 × 1024 × 1024, which matches the "10 MB" in the message. An
                // oversized file gets only the error: no preview, no emit and no name is shown.
                if (File(path).length() > 10485760L) {
                    activity.viewModel.errorMessage.emit(activity.getString(R.string.invalid_file_size_with_param, "10 MB"))
                } else {
                    // A PDF is previewed with the ic_document drawable instead of its contents,
                    // loaded through Glide with DiskCacheStrategy.ALL.
                    if (type == "application/pdf") {
                        val pdfContext: Context = activity.packageContext
                        val requestManager = Glide.get(pdfContext).requestManagerRetriever.get(pdfContext)
                        val drawable: Drawable? = activity.packageContext.getDrawable(R.drawable.ic_document)
                        val request = requestManager.asDrawable().load(drawable)
                        val strategy = DiskCacheStrategy.ALL
                        val cachedRequest = request.apply(RequestOptions().diskCacheStrategy(strategy))
                        cachedRequest.into(activity.binding.receiptImageView)
                        // FileUriHelper reads from the original URI, and that text is what
                        // receiptFile receives. A null read emits nothing, so an earlier receipt
                        // stays in the stream.
                        val fileContent = FileUriHelper.readAsString(activity, uri)
                        if (fileContent != null) {
                            receiptFile.emit(fileContent)
                        }
                    } else {
                        try {
                            // Clearing the tint lets the loaded picture show in its own colours.
                            activity.binding.receiptImageView.imageTintList = null
                            val request = Glide.get(activity).requestManagerRetriever.get(activity).load(uri)
                            request.into(activity.binding.receiptImageView)
                            activity.binding.fileNameTextView.visibility = View.GONE
                            val fileContent = FileUriHelper.readAsString(activity, uri)
                            if (fileContent != null) {
                                receiptFile.emit(fileContent)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    val binding = activity.binding
                    val view: MaterialTextView = binding.fileNameTextView
                    view.visibility = View.VISIBLE
                    var fileName: String? = activity.getString(R.string.unable_to_get_file_name)
                    if (uri.scheme == "content") {
                        val cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
                        // use closes the cursor even if reading throws. A null cursor or an empty
                        // result keeps the fallback text.
                        cursor.use { c ->
                            if (c != null && c.moveToFirst()) {
                                fileName = c.getString(c.getColumnIndex("_display_name"))
                            }
                        }
                    }
                    var result: String? = null
                    // fileName becomes null only when the provider returns a null column value.
                    // Then the last path segment is shown instead, e.g. "/docs/x/receipt.png" has
                    // its last '/' at 7, so substring(8) gives "receipt.png". A path without '/'
                    // is shown whole.
                    if (fileName == null) {
                        val uriPath = uri.path
                        val cut: Int? = uriPath?.lastIndexOf('/')
                        if (cut == null || cut != -1) {
                            if (uriPath != null) {
                                result = uriPath.substring((cut ?: 0) + 1)
                            }
                        } else {
                            result = uriPath
                        }
                    } else {
                        result = fileName
                    }
                    view.text = result
                    // The 100 ms delay lets this pass update the name text before
                    // RunnableDispatcher kind 1 works on the scroll view.
                    binding.scrollView.postDelayed(RunnableDispatcher(1, binding), 100L)
                }
            }
        }
    }

    /**
     * Kinds 0, 5, 7, 8, 10, 16, 22, 23, 25, 27, 28 and the else branch ignore t. Every other
     * branch casts t to the type it needs.
     */
    override fun accept(t: Any) {
        when (kind){
            0 -> {
                val picker:AddBankFragment = target as AddBankFragment
                picker.dismiss()
            }
            1 -> {
                val updateBinding:DialogFragmentAppUpdateBinding = target as DialogFragmentAppUpdateBinding
                val value = t as Boolean
                ViewUtils.setVisible(updateBinding.downloadLayout, !value, false)
            }
            2 -> {
                val fragment:Fragment = target as BaseFragment2
                val it:DialogMessageModel = t as DialogMessageModel
                // requireActivity throws if the fragment is detached. A finishing activity gets no
                // dialog, and runOnUiThread puts the dialog work on the main thread whichever
                // thread delivered the event.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(DialogRunnable(1, fragment, it))
                }
            }
            3 -> {
                val fragment:Fragment = target as BaseDialogFragment
                val it:String = t as String
                // Empty messages are dropped, and so is any message that arrives once the activity
                // is finishing.
                if (it.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(MessageRunnable(1, fragment, it))
                }
            }
            4 -> {
                val fragment:Fragment = target as BaseFragment
                val it:String = t as String
                if (it.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(AlertRunnable(1, fragment, it))
                }
            }
            5 -> {
                val betThreeViewModel:BetThreeViewModel = target as BetThreeViewModel
                betThreeViewModel.reload(true)
            }
            6 -> {
                val activity:BetTwoActivity = target as BetTwoActivity
                val it:BetTwoData = t as BetTwoData
                val intent:Intent = Intent(activity.packageContext, OrderDetailActivity::class.java)
                intent.putExtra("OBJECT", it)
                activity.startActivity(intent)
                // finish() removes the bet screen, so Back from the order details does not return
                // to it.
                activity.finish()
            }
            7 -> {
                val betSelection:BetSelectionViewModel = target as BetSelectionViewModel
                betSelection.refresh(false)
            }
            8 -> {
                val history:BlogViewModel = target as BlogViewModel
                val keywordSubject = history.keyword
                val articlesSubject = history.articles
                // A non-empty keyword triggers a new fetch. Otherwise the current article list, if
                // hasData accepts it, is pushed to filteredArticles unchanged.
                val keyword:String? = keywordSubject.currentValue()
                if (keyword != null && keyword.length > 0) {
                    history.fetchData()
                } else if (history.hasData(articlesSubject.currentValue())) {
                    val list:ArrayList<Article>? = articlesSubject.currentValue()
                    if (list != null) {
                        history.filteredArticles.emit(list)
                    }
                }
            }
            9 -> {
                val fragment:Fragment = target as BonusCommissionFragment
                val it:BonusCommission = t as BonusCommission
                val dialog = BonusCommissionDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", it)
                dialog.arguments = bundle
                val childFragmentManager:FragmentManager = fragment.childFragmentManager
                ViewUtils.showDialog(dialog, childFragmentManager)
            }
            10 -> {
                val login:BonusCommissionViewModel = target as BonusCommissionViewModel
                login.refreshing.emit(true)
                login.fetchData()
            }
            11 -> {
                val fontSize:FontSizeViewModel = target as FontSizeViewModel
                val newSize:Float = t as Float
                // The raw slider value is rounded to two decimals with HALF_UP, e.g. 1.256 becomes
                // 1.26, before anything is emitted.
                val newValue = BigDecimal(newSize.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                fontSize.fontScale.emit(newValue)
                val currentRange = fontSize.baseSizes.currentValue()
                // Missing base sizes count as 1, so the scaled pair then equals the scale itself.
                // For example, scale 1.26 with base (14, 18) gives about (17.64, 22.68).
                val currentStartRatio = currentRange?.let { it.first } ?: 1f
                val currentEndRatio = currentRange?.let { it.second } ?: 1f
                val newStart = newValue * currentStartRatio
                val newEnd = newValue * currentEndRatio
                fontSize.scaledSizes.emit(Pair(newStart, newEnd))
            }
            13 -> {
                val fragment:Fragment = target as GiftCalendarDialogFragment
                val it:BaseWebViewModel = t as BaseWebViewModel
                val intent:Intent = Intent(fragment.requireContext(), BaseWebViewActivity::class.java)
                intent.putExtra("URL", it.url)
                intent.putExtra("TITLE_ID", it.titleId)
                fragment.startActivity(intent)
            }
            15 -> {
                val historyFragment:HistoryFragment = target as HistoryFragment
                @Suppress("UNCHECKED_CAST")
                val it:ArrayList<HistoryData> = t as ArrayList<HistoryData>
                // With no adapter held yet, the new list is dropped and not queued.
                val adapter = historyFragment.historyAdapter.currentValue() as HistoryAdapter?
                if (adapter != null) {
                    adapter.replaceItems(it)
                }
            }
            16 -> {
                val forgotPassword:HistoryViewModel = target as HistoryViewModel
                forgotPassword.refreshing.emit(true)
                forgotPassword.fetchData()
            }
            17 -> {
                val announcement:AnnouncementViewModel = target as AnnouncementViewModel
                announcement.selectedIndex.emit(t as Int)
            }
            18 -> {
                val fragment:Fragment = target as HomeFragment
                val it:EventProduct = t as EventProduct
                val dialog = SpribeOptionDialog()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", it)
                dialog.arguments = bundle
                val childFragmentManager:FragmentManager = fragment.childFragmentManager
                ViewUtils.showDialog(dialog, childFragmentManager)
            }
            19 -> {
                val linkOpener:ArticleFragment = target as ArticleFragment
                @Suppress("UNCHECKED_CAST")
                val it:ArrayList<Article> = t as ArrayList<Article>
                val adapter = linkOpener.articleAdapter.currentValue() as ArticleAdapter?
                if (adapter != null) {
                    adapter.replaceItems(it)
                }
            }
            20 -> {
                val selector:LoginFragment = target as LoginFragment
                val it:Currency = t as Currency
                // Only the mobile code and the flag of the chosen currency reach the listener.
                selector.selectionListener.onSelected(it.mobileCode, it.flag)
            }
            21 -> {
                val activity:MainActivity = target as MainActivity
                val it:String = t as String
                // Uri.parse does no validation. If no app handles the VIEW intent, startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
            }
            22 -> {
                val handler:NavigationViewModel = target as NavigationViewModel
                val loggedIn = handler.isLoggedIn
                val session = handler.sessionManager
                val userCover:UserCover? = session.getUserCover()
                val accessToken:String? = userCover?.accessToken
                // Logged in means a non-empty access token. A missing user cover counts as logged
                // out.
                loggedIn.emit(!(accessToken == null || accessToken.length == 0))
                val cover:MasterDataCover? = session.getMasterDataCover()
                // When master data is absent, regularRegister counts as true, so the register
                // entry depends only on being logged out.
                val bool:Boolean = cover?.regularRegister ?: true
                handler.showRegister.emit(bool && loggedIn.currentValue() == false)
                handler.updateViews()
            }
            23 -> {
                val report:MyReferralUserViewModel = target as MyReferralUserViewModel
                report.refreshing.emit(true)
                report.fetchData()
            }
            24 -> {
                val cancelBet:CancelBetViewModel = target as CancelBetViewModel
                val it:BetTwoData = t as BetTwoData
                cancelBet.closeEvent.emit(Unit)
                // The cancelled bet is reshaped into a HistoryData. Bet amount and order id each
                // fill two slots, and the remaining fields get null, empty strings or Num zeros,
                // with one Num(-1).
                val data = HistoryData(
                    it.betAmount,
                    it.apiBetAmount,
                    null,
                    null,
                    it.id,
                    it.orderId,
                    it.status,
                    null,
                    it.betDateTimestamp,
                    it.createdAtTimestamp,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    it.betAmount,
                    it.orderId,
                    null,
                    it.userId,
                    null,
                    it.jackpotBetData,
                    it.customRoundData,
                    null,
                    "",
                    "",
                    "",
                    Num(0.0),
                    "",
                    "",
                    "",
                    Num(0.0),
                    Num(0),
                    Num(0.0),
                    "",
                    Num(-1),
                    ""
                )
                cancelBet.historyData.emit(data)
                cancelBet.fetchData()
            }
            25 -> {
                val notification:PackageSelectionViewModel = target as PackageSelectionViewModel
                // Loading is shown before the request is built. The package id is whatever is
                // selected at this moment, and the same base URL goes to both the service factory
                // and request.
                notification.loadingState.emit(LoadState.DISPLAY_LOADING)
                val pkg = UpdatePackageParam(null)
                pkg.setPackageId(notification.selectedPackageId.currentValue())
                val baseUrl = BaseViewModel.getBaseUrl()
                val service = ServiceFactory.create(UserApiService::class.java, baseUrl, 60L)
                // Success goes to UpdatePackageSuccessHandler, which also receives the request
                // body, and errors go to ErrorCallbackDispatcher kind 5.
                notification.request(service.updatePackage(pkg), UpdatePackageSuccessHandler(notification, pkg), ErrorCallbackDispatcher(5, notification), true, baseUrl)
            }
            26 -> {
                val fragment:Fragment = target as ProfileFragment
                val it:Int = t as Int
                val childFragmentManager:FragmentManager = fragment.childFragmentManager
                // Nothing is removed here. Only RemoveBankConfirmListener, given the Int from t,
                // acts on the user's answer.
                ViewUtils.showCommonDialog(childFragmentManager, CommonDialogModel(
                    fragment.getString(R.string.remove_bank_details),
                    fragment.getString(R.string.confirm_to_remove),
                    fragment.getString(R.string.yes),
                    fragment.getString(R.string.no)), RemoveBankConfirmListener(fragment, it))
            }
            27 -> {
                val register:RegisterViewModel = target as RegisterViewModel
                // Each form input is mapped through its own rule and subscribed to its own
                // dispatcher. After that, all five validation results are checked together.
                register.subscribeTo(register.usernameInput.map(InputMappers.USERNAME_RULE), ValueCallbackDispatcher(21, register))
                register.subscribeTo(register.passwordInput.map(RequiredRule), ResultCallbackDispatcher(16, register))
                register.subscribeTo(register.mobileInput.map(FormRules.MOBILE_RULE), InputCallbackDispatcher(18, register))
                register.subscribeTo(register.fullNameInput.map(TextRules.FULL_NAME_RULE), FormCallbackDispatcher(22, register))
                register.subscribeTo(register.confirmPasswordInput.map(MatchValidator(3, register)), FieldCallbackDispatcher(25, register))
                val validations = listOf(register.usernameValidation, register.passwordValidation, register.mobileValidation, register.fullNameValidation, register.confirmPasswordValidation)
                // With every field valid, a missing or empty push token shows loading and requests
                // a token, and TaskCallbackDispatcher kind 25 continues from there. A stored token
                // starts registration at once.
                if (ValidationUtils.allValid(validations)) {
                    val token = register.tokenStore.getPushToken()
                    if (token == null || token.length == 0) {
                        register.loadingState.emit(LoadState.DISPLAY_LOADING)
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TaskCallbackDispatcher(25, register))
                    }
                    else {
                        register.fetchData()
                    }
                }
            }
            28 -> {
                val aboutUs:SettingViewModel = target as SettingViewModel
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(SwitchingCallback(21, aboutUs))
            }
            else -> {
                // Any kind without its own branch lands here, so target must then be a
                // SettingsViewModel.
                val settings:SettingsViewModel = target as SettingsViewModel
                settings.fetchData()
            }
        }
    }

    /**
     * Gson falls back to this when no usable constructor exists. The instance is allocated without
     * running constructors or field initializers, so fields hold null, 0 or false until Gson fills
     * them. Any allocation failure is rethrown as a RuntimeException carrying the cause.
     */
    override fun construct(): Any? {
        val type = target as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }
}
