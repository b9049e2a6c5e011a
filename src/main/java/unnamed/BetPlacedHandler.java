/*
 * Runs when a bet placement returns. It first logs an analytics event named "bet1" with the
 * session's currency, the username and fields of the placement parameters. Then, if the response
 * carries data, it emits a place-bet action event on the database's event stream and publishes the
 * data as bet results. It returns Unit in every case.
 */
package unnamed;

import com.evneren.hope4d.common.data.AppsFlyerData;
import com.evneren.hope4d.manager.ActionEvent;
import com.evneren.hope4d.server.body.PlaceBetParam;
import com.evneren.hope4d.server.response.BetCover;
import com.evneren.hope4d.server.response.JsonBet;
import com.evneren.hope4d.server.response.UserCover;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BetPlacedHandler implements Function1 {
    public final PlaceBetParam param;
    public final BetViewModel viewModel;

    public BetPlacedHandler(BetViewModel viewModel, PlaceBetParam param) {
        this.viewModel = viewModel;
        this.param = param;
    }

    @Override
    public final Object invoke(Object obj) {
        JsonBet jsonBet = (JsonBet) obj;
        BetViewModel betViewModel = this.viewModel;
        AnalyticsTracker tracker = betViewModel.tracker;
        HashMap map = new HashMap();
        CmsRepository session = tracker.session;
        map.put("hope4d_currency", session.getCurrency().toString());
        UserCover userCover = session.getUser();
        // String.valueOf turns a missing user or username into the text "null", so the key is
        // always present. The same applies to each parameter field below.
        map.put("hope4d_username", String.valueOf(userCover != null ? userCover.getUsername() : null));
        PlaceBetParam placeBetParam = this.param;
        map.put("hope4d_bet_data", String.valueOf(placeBetParam.getNumbers()));
        map.put("hope4d_bet_date_d", String.valueOf(placeBetParam.getBetDate()));
        map.put("hope4d_bet_date_format", String.valueOf(placeBetParam.getBetDateFormat()));
        map.put("hope4d_bet_total_amount", String.valueOf(placeBetParam.getAmount()));
        map.put("hope4d_pool_side", String.valueOf(placeBetParam.getGameCodes()));
        map.put("hope4d_provider_id", String.valueOf(placeBetParam.getLotteryType()));
        tracker.log(new AppsFlyerData("bet1", map));
        BetCover data = jsonBet.getData();
        // The analytics event is logged even when the response has no data. Only the action event
        // and the result emission depend on it.
        if (data != null) {
            AppDatabase database = betViewModel.database;
            ActionEvent event = new ActionEvent();
            event.type = ActionType.BET_ONE_PLACE_BET;
            database.events.emit(event);
            betViewModel.betResults.emit(data);
        }
        return Unit.INSTANCE;
    }
}
