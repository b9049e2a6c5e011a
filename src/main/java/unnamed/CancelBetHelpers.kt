/*
 * RxJava callbacks for one cancel of the receipt's order, each acting on the same
 * CancelBetViewModel. CancelBetCallable makes the blocking cancel-bet request.
 * LoadingStartConsumer and LoadingEndAction show and hide loading around it. CancelBetMapper
 * passes the reply through unchanged. The success consumer hands the reply to onCancelled, which
 * marks the order cancelled and requests a balance update. The error consumer posts a generic
 * error.
 */
package unnamed

import com.evneren.hope4d.R
import com.evneren.hope4d.server.body.ReBuyCancelBetParam
import com.evneren.hope4d.server.response.JsonCancelBet
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

/** cancel-bet of the receipt's order, the bet at [position] of the picker being the one chosen. */
class CancelBetCallable(private val helper: CancelBetViewModel, private val position: Int) : Callable<JsonCancelBet> {
    override fun call(): JsonCancelBet {
        // The picked position is published before the request, so it is recorded even if the
        // request fails.
        helper.betListPosition.emit(position)
        val url = BaseViewModel.getBaseUrl()
        // The id comes from the held order and is null when none is held. blockingFirst waits for
        // the first reply on the calling thread and throws if the request fails.
        return ServiceFactory.create(UserBetApi::class.java, url, 60L)
            .cancelBet(ReBuyCancelBetParam(helper.historyData.value?.id)).blockingFirst()
    }
}

/** The cancel starts: loading shows. */
class LoadingStartConsumer(val kind: Int, private val helper: CancelBetViewModel) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = helper.loadingState.emit(LoadingState.DISPLAY_LOADING)
}

/** The cancel ended, either way: loading ends. */
class LoadingEndAction(private val helper: CancelBetViewModel) : Action {
    override fun run() = helper.loadingState.emit(LoadingState.FINISH_LOADING)
}

class CancelBetMapper(private val helper: CancelBetViewModel) : Function<JsonCancelBet, JsonCancelBet> {
    /**
     * Identity mapping: the reply reaches the success consumer as received.
     */
    override fun apply(response: JsonCancelBet): JsonCancelBet = response
}

class CancelBetSuccessConsumer(private val helper: CancelBetViewModel) : Consumer<JsonCancelBet> {
    override fun accept(response: JsonCancelBet) = helper.onCancelled(response)
}

class CancelBetErrorConsumer(private val helper: CancelBetViewModel) : Consumer<Throwable> {
    /**
     * Every failure, whatever its cause, shows the same unexpected_error text.
     */
    override fun accept(error: Throwable) = helper.errorMessage.emit(R.string.unexpected_error)
}
