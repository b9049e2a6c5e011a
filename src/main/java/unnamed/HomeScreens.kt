package unnamed

import com.evneren.hope4d.base.BaseWebViewActivity
import com.evneren.hope4d.module.account.ui.activity.MyReferralActivity
import com.evneren.hope4d.module.main.ui.activity.MainActivity
import com.evneren.hope4d.module.main.ui.activity.SettingActivity
import com.evneren.hope4d.module.wallet.ui.activity.HistoryActivity

// The screens HomeFragment opens, under the names it gives them. Login, Profile and Live chat are
// tabs of the main shell, and the results page is a web page.

typealias TransactionHistoryActivity = HistoryActivity

typealias BetHistoryActivity = HistoryActivity

typealias ReferralActivity = MyReferralActivity

typealias SettingsActivity = SettingActivity

typealias ResultActivity = BaseWebViewActivity

typealias LoginActivity = MainActivity

typealias ProfileActivity = MainActivity

typealias LiveChatActivity = MainActivity

typealias NotificationActivity = MainActivity
