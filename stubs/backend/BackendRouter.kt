package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder

/**
 * Answers one request of the app: picks the path's rule in [BackendState] and writes its reply as
 * JSON, `{"code":200,"message":...,"data":...}`, or `{"code":4xx,"message":...,"error":{"general":[...]}}`
 * with the same HTTP status when the request is refused.
 */
class BackendRouter(private val state: BackendState, private val baseUrl: String) {

    class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json")

    private val gson = Gson()

    /** Paths answered while the server is closed and without a session. */
    private val open = setOf("get-maintenance-info", "get-app-link", "log.php", "download", "page", "gateway")
    private val public = open + setOf("login", "register", "verify-otp", "reset-password", "register-social", "get-master-data",
        "get-cms-data", "get-home-data", "get-drawer-nav-data", "get-partnership", "get-promotion-list", "get-blog",
        "get-bet-master-data", "retrieve-lottery-pool-list", "update-fcm-token")

    @Synchronized
    fun handle(method: String, rawPath: String, rawQuery: String?, authorization: String?, body: String): Reply {
        val segments = rawPath.trim('/').split('/')
        val path = segments.first()
        val query = rawQuery?.split('&')?.filter { it.contains('=') }
            ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }.orEmpty()
        val input = if (body.isBlank()) JsonObject() else runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { JsonObject() }
        return try {
            if (state.closed && path !in open) throw BackendState.Refusal(503, state.closedMessage)
            val member = authorization?.removePrefix("Bearer ")?.removePrefix("Basic ")?.let { state.tokens[it] }
            if (member == null && path !in public) throw BackendState.Refusal(401, "UNAUTHORIZED")
            route(method, path, segments.getOrNull(1), query, input, body, member)
        } catch (refusal: BackendState.Refusal) {
            json(refusal.status, mapOf("code" to refusal.status, "message" to refusal.message,
                "error" to mapOf("general" to listOf(refusal.message))))
        } catch (fault: RuntimeException) {
            json(500, mapOf("code" to 500, "message" to fault.toString()))
        }
    }

    private fun ok(data: Any?, message: String = "Success") = json(200, mapOf("code" to 200, "message" to message, "data" to data))

    private fun json(status: Int, value: Any?) = Reply(status, gson.toJson(value).toByteArray())

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    private fun member(member: BackendState.Member?) = member!!

    private fun route(method: String, path: String, item: String?, query: Map<String, String>, input: JsonObject, body: String, user: BackendState.Member?): Reply =
        when (path) {
            // ===== accounts =====
            "login" -> ok(userCover(state.login(input.text("username"), input.text("password"), input.text("fcm_token"))))
            "register-social" -> ok(userCover(state.socialLogin(input.text("id"), input.text("email"), input.text("name"), input.text("platform"))))
            "register" -> {
                state.register(input.text("full_name"), input.text("mobile_code"), input.text("phone_number"), input.text("password"),
                    input.text("email"), input.text("birthday"), input.text("reference_id"), currencyOf(input.text("mobile_code")))
                ok(null, "Registration successful")
            }
            "verify-otp" -> { state.sendOtp(input.text("reference_id")); ok(null, "The OTP has been sent") }
            "reset-password" -> { state.resetPassword(input.text("mobile")); ok(null, "A new password has been sent to your phone") }
            "change-password" -> { state.changePassword(member(user), input.text("current_password"), input.text("new_password")); ok(null, "Password changed") }
            "update-fcm-token" -> { user?.fcmToken = input.text("fcm_token"); ok(null) }
            "get-profile" -> ok(profile(member(user)))
            "update-profile" -> {
                state.updateProfile(member(user), input.text("name"), input.text("email"), input.text("nickname"), input.text("address"))
                ok(null, "Profile updated")
            }
            "add-bank" -> { state.addBank(member(user), input.text("bank_id"), input.text("account_name"), input.text("account_number")); ok(null, "Bank account added") }
            "remove-bank" -> { state.removeBank(member(user), input.text("user_bank_id")); ok(null, "Bank account removed") }
            "get-package-info" -> ok(mapOf("rank_list" to listOf(mapOf("rank_id" to 1, "rank_key" to "standard", "rank_name" to "Standard",
                "package_data" to state.packages.map { (id, name) -> packageOf(id, name) }))))
            "update-package" -> { state.updatePackage(member(user), input.text("package_id")); ok(null, "Package updated") }

            // ===== content =====
            "get-master-data" -> ok(mapOf(
                "currency_list" to listOf(currency(1, "MYR", "60", "Malaysia"), currency(2, "SGD", "65", "Singapore")),
                "language" to listOf(mapOf("code" to "en", "name" to "English"), mapOf("code" to "ms", "name" to "Bahasa Melayu"), mapOf("code" to "cn", "name" to "中文")),
                "verify_otp" to listOf(mapOf("country_id" to 1, "verify_otp" to true), mapOf("country_id" to 2, "verify_otp" to false)),
                "regular_register" to true, "allow_google_login" to false, "allow_google_register" to false))
            "get-cms-data" -> ok(mapOf("terms_url" to page("terms"), "privacy_url" to page("privacy"), "about_us_url" to page("about-us"),
                "contact_us" to listOf(mapOf("key" to "phone", "value" to "+60312345678"), mapOf("key" to "email", "value" to "support@example.com"),
                    mapOf("key" to "whatsapp", "value" to "60123456789"), mapOf("key" to "telegram", "value" to "hope4d_support"),
                    mapOf("key" to "whatsapp_bot", "value" to ""), mapOf("key" to "livechat", "value" to page("live-chat")))))
            "get-maintenance-info" -> ok(mapOf("closed" to state.closed, "title" to "Maintenance", "message" to state.closedMessage,
                "reopen_at" to state.format(state.now() + 3600, "yyyy-MM-dd HH:mm")))
            "get-app-link" -> ok(mapOf("latest_ver" to state.latestVersion, "force_update_ver" to state.forceUpdateVersion,
                "latest_apk_link" to baseUrl + "download/hope4d-${state.latestVersion}.apk", "filename" to "hope4d-${state.latestVersion}.apk"))
            "get-home-data" -> ok(mapOf(
                "announcements" to listOf(
                    mapOf("title" to "Welcome", "type" to "content", "content" to "<p>Welcome to Hope4D. Draws every Wednesday, Saturday and Sunday.</p>"),
                    mapOf("title" to "Promotion", "type" to "image", "image" to mapOf("alt" to "Promotion", "mobile" to page("banner.png"), "desktop" to page("banner.png")))),
                "live_time" to "Next draw: " + state.format(state.pools().first().drawDate, "EEE, dd/MM/yyyy HH:mm"),
                "scrolling_message" to "Good luck in the next draw!", "credit_transfer_toggle" to true))
            "get-drawer-nav-data" -> ok(mapOf("drawer_nav_list" to mapOf(
                "products" to listOf(mapOf("product" to "partnership", "name" to "Partnership"), mapOf("product" to "lucky_number", "name" to "Lucky Number"),
                    mapOf("product" to "number_prediction", "name" to "Number Prediction", "url" to page("number-prediction")),
                    mapOf("product" to "aviator", "name" to "Aviator", "url" to page("aviator"), "demo_url" to page("aviator-demo"))),
                "others" to listOf("results_url", "live_result_url", "prize_structure_url", "dream_library_url", "daily_checkin_attendance_url")
                    .map { mapOf("key" to it, "url" to page(it.removeSuffix("_url"))) })))
            "get-partnership" -> ok(mapOf("partnerships" to listOf(
                mapOf("name" to "Partner One", "image" to page("partner-one.png"), "link_url" to page("partner-one")),
                mapOf("name" to "Partner Two", "image" to page("partner-two.png"), "link_url" to page("partner-two")))))
            "get-promotion-list" -> ok(listOf(
                mapOf("id" to "1", "title" to "Welcome bonus", "image" to page("promotion-1.png"), "content" to "<p>Get 10% extra on your first deposit.</p>"),
                mapOf("id" to "2", "title" to "Weekly rebate", "image" to page("promotion-2.png"), "content" to "<p>Earn a rebate on every bet.</p>")))
            "get-blog" -> {
                val articles = listOf(article(1, "How to read a 4D result", "tips"), article(2, "Choosing your numbers", "tips"), article(3, "New draw days", "news"))
                    .filter { query["category"].isNullOrEmpty() || query["category"] in (it["category"] as List<*>) }
                ok(mapOf("categories" to listOf(mapOf("key" to "tips", "label" to "Tips"), mapOf("key" to "news", "label" to "News")),
                    "articles" to articles, "main_article" to articles.firstOrNull()))
            }
            "page" -> Reply(200, "<html><body><h1>${item ?: ""}</h1></body></html>".toByteArray(), "text/html")
            "download" -> Reply(200, ByteArray(256 * 1024) { (it % 251).toByte() }, "application/vnd.android.package-archive")
            "log.php" -> {
                if (body.isBlank()) throw BackendState.Refusal(422, "Empty log")
                state.errorLogs.add(mapOf("body" to input, "raw" to body))
                json(200, mapOf("code" to 200, "message" to "Log received"))
            }

            // ===== wallet =====
            "get-wallet-balance" -> ok(mapOf("balance" to member(user).balance, "currency" to member(user).currency))
            "get-deposit-master-data" -> ok(mapOf(
                "banks" to state.companyBanks.map { (id, name) -> mapOf("id" to id, "name" to name, "bank_acc_no" to "5140" + id + "8899", "bank_holder_name" to "Hope4D Sdn Bhd",
                    "currency" to member(user).currency, "min_amount" to state.minAmount, "max_amount" to state.maxAmount, "status" to "active", "type" to "bank") },
                "payment_gateway_list" to state.gateways.map { (code, name) -> mapOf("gateway_code" to code, "name" to name, "min_amount" to state.minAmount,
                    "max_amount" to state.maxAmount, "extra_info" to "<p>Pay with $name.</p>") },
                "filter_min_max" to mapOf("min_amount" to state.minAmount, "max_amount" to state.maxAmount),
                "allow_bank_transfer" to true, "allow_payment_gateway" to true))
            "add-bank-deposit" -> { state.bankDeposit(member(user), input.text("bank_id"), input.text("amount"), input.text("remark")); ok(null, "Deposit received") }
            "add-gateway-deposit" -> {
                val deposit = state.gatewayDeposit(member(user), input.text("payment_gateway_code"), input.text("amount"))
                ok(mapOf("id" to deposit.id.toString(), "url" to baseUrl + "gateway/" + deposit.id), "Please complete the payment")
            }
            "gateway" -> { state.payGateway(item); Reply(200, "<html><body>Payment done</body></html>".toByteArray(), "text/html") }
            "get-withdraw-master-data" -> ok(mapOf("banks" to member(user).banks.map { userBank(member(user), it) },
                "balance" to member(user).balance, "min_amount" to state.minAmount, "max_amount" to state.maxAmount))
            "submit-withdrawal-request" -> { state.withdraw(member(user), input.text("bank_id"), input.text("amount")); ok(null, "Withdrawal submitted") }
            "transfer-to-user" -> { state.transfer(member(user), input.text("receiver"), input.text("receiver_code"), input.text("amount")); ok(null, "Transfer successful") }
            "get-history-master-data" -> ok(listOf("order" to "Order", "hit" to "Hit", "deposit" to "Deposit", "withdraw" to "Withdraw",
                "wallet" to "Wallet", "user-transfer" to "Transfer", "rebate" to "Rebate").map { (key, name) -> mapOf("key" to key, "name" to name) })
            "get-history" -> ok(mapOf("history" to history(member(user), query)))

            // ===== bets =====
            "get-bet-master-data" -> ok(mapOf(
                "provider_list" to state.providers.map { (key, name) -> mapOf("key" to key, "name" to name, "img_url" to page("$key.png")) },
                "pool_list" to state.pools().map { mapOf("game_code" to it.gameCode, "name" to state.providers[it.provider], "category" to it.provider,
                    "draw_date" to it.drawDate, "img_url" to page("${it.provider}.png")) },
                "number_type_by_category" to state.providers.keys.map { mapOf("key" to it, "number_type" to if (it == "T") listOf(2, 3, 4, 5, 6) else listOf(2, 3, 4)) }))
            "retrieve-lottery-pool-list" -> ok(mapOf("has_3pm_pool" to false, "lottery_pool_list" to state.providers.map { (code, name) ->
                mapOf("code" to code, "name" to name, "has_3pm" to false, "img_enable" to page("$code.png"), "img_disable" to page("$code-off.png")) }))
            "place-bet" -> {
                val codes = input.text("game_codes")?.let { gson.fromJson(it, List::class.java) }.orEmpty().map { it.toString() }
                val rounds = input.text("numbers")?.let { gson.fromJson(it, List::class.java) }.orEmpty().filterIsInstance<Map<String, Any?>>()
                ok(order(state.placeBet(member(user), rounds, codes)), "Bet placed")
            }
            "place-bet-two" -> {
                val pools = input.get("pools")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { if (it.isJsonNull) null else it.asString }.orEmpty()
                ok(order(state.placeBetTwo(member(user), input.text("numbers"), pools)), "Bet placed")
            }
            "check-order" -> state.order(member(user), input.text("order_id")).let { ok(mapOf("order_id" to it.orderId, "double_amount" to it.total)) }
            "rebuy-bet" -> state.order(member(user), input.text("ticket_number")).let { ok(mapOf("round_data" to it.rounds, "game_codes" to state.rebuyPools(it))) }
            "cancel-bet" -> { state.cancel(member(user), input.text("ticket_number")); ok(mapOf("void_status" to true), "Order cancelled") }

            // ===== referral and check-in =====
            "get-referral" -> ok(mapOf("referral_code" to member(user).username, "referral_link" to page("register") + "?ref=" + member(user).username))
            "get-referral-users" -> ok(state.members.filter { it.referrer === user }.map { downline ->
                val turnover = "%.2f".format(state.orders.filter { it.member === downline && it.status != "cancelled" }.sumOf { it.total })
                val name = member(user).customNames[downline.id] ?: downline.username
                mapOf("user_id" to downline.id.toString(), "username" to name, "total_turnover_username" to name, "total_turnover" to turnover,
                    "last_login" to downline.lastLogin?.let { state.format(it, "yyyy-MM-dd HH:mm:ss") },
                    "last_deposit_date" to state.moves.lastOrNull { it.member === downline && it.kind == "deposit" }?.let { state.format(it.time, "yyyy-MM-dd") })
            })
            "update-custom-name" -> {
                val downline = state.members.firstOrNull { it.id.toString() == input.text("member_id") && it.referrer === user }
                    ?: throw BackendState.Refusal(422, "User not found")
                val name = input.text("custom_name")
                if (name.isNullOrBlank()) throw BackendState.Refusal(422, "Username is required")
                member(user).customNames[downline.id] = name
                ok(null, "Name updated")
            }
            "get-bonus-commission" -> {
                val records = state.moves.filter { it.member === user && it.kind == "commission" }.reversed()
                val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val last = ((records.size + 9) / 10).coerceAtLeast(1)
                ok(mapOf("commission_records" to mapOf("current_page" to page, "last_page" to last,
                    "data" to records.drop((page - 1) * 10).take(10).map { mapOf("currency" to member(user).currency, "transaction_type" to "commission",
                        "transaction_id" to it.detail["order_id"], "amount" to it.amount, "created_at" to state.format(it.time, "yyyy-MM-dd HH:mm:ss"), "status" to it.status) },
                    "links" to (1..last).map { mapOf("active" to (it == page), "label" to it.toString(), "url" to baseUrl + "get-bonus-commission?page=$it") })))
            }
            "get-daily-check-in" -> ok(checkInCover(member(user)))
            "check-in-attendance" -> {
                val (reward, day) = state.checkIn(member(user))
                val next = state.checkInGifts.getOrNull(day % state.checkInGifts.size)
                ok(mapOf("claimed_message" to "You have claimed %s %.2f".format(member(user).currency, reward),
                    "next_day_gift" to next?.let { "%s %.2f".format(member(user).currency, it.second) }))
            }
            else -> throw BackendState.Refusal(404, "Not found: $method $path")
        }

    private fun page(name: String) = baseUrl + "page/" + name

    private fun currencyOf(mobileCode: String?) = if (mobileCode == "65") "SGD" else "MYR"

    private fun currency(id: Int, code: String, mobileCode: String, country: String) =
        mapOf("id" to id, "currency" to code, "mobile_code" to mobileCode, "flag" to page("flag-$code.png"), "country" to country)

    private fun userCover(token: String) = state.tokens.getValue(token).let {
        mapOf("access_token" to token, "username" to it.username, "currency" to it.currency, "balance" to it.balance, "select_package_flag" to (it.packageId == null))
    }

    private fun profile(user: BackendState.Member) = mapOf(
        "user" to mapOf("id" to user.id.toString(), "username" to user.username, "name" to user.fullName, "nickname" to user.nickname, "email" to user.email,
            "mobile" to user.username, "dob" to user.dob, "gender" to user.gender, "address" to user.address, "currency" to user.currency,
            "package_name" to user.packageId?.let { state.packages[it] }),
        "user_banks" to user.banks.map { userBank(user, it) },
        "bank_options" to state.bankOptions.map { (id, name) -> mapOf("id" to id, "name" to name) })

    private fun userBank(user: BackendState.Member, bank: BackendState.Bank) = mapOf("id" to bank.id, "user_id" to user.id, "currency" to user.currency,
        "bank_name" to bank.bankName, "bank_holder_name" to bank.holder, "bank_acc_no" to bank.accountNo, "status" to "active",
        "created_at" to state.format(bank.createdAt, "yyyy-MM-dd HH:mm:ss"))

    private fun packageOf(id: String, name: String) = mapOf("id" to id, "name" to name,
        "first_position" to listOf("2500", "3500", "-"), "second_position" to listOf("1000", "2000", "-"), "third_position" to listOf("500", "1000", "-"),
        "special" to listOf("180"), "consolation" to listOf("60"), "rebate" to listOf("10%", "10%", "10%"),
        "downline_one" to listOf("2%", "2%", "2%"), "downline_two" to listOf("1%", "1%", "1%"))

    private fun article(id: Int, title: String, category: String) = mapOf("id" to id, "title" to title, "description" to "$title.",
        "content" to "<p>$title.</p>", "author" to "Hope4D", "category" to listOf(category), "created_at" to state.day(), "url" to page("blog-$id"),
        "banner" to mapOf("alt" to title, "mobile" to page("blog-$id.png"), "desktop" to page("blog-$id.png")))

    /** A placed order in the shape of both receipts (BetCover and BetTwoData). */
    private fun order(order: BackendState.Order) = mapOf("id" to order.id.toString(), "order_id" to order.orderId, "status" to order.status,
        "bet_amount" to order.total, "api_bet_amount" to order.total, "user_id" to order.member.id.toString(),
        "bet_date_timestamp" to order.drawDate, "created_timestamp" to order.time, "created_at_timestamp" to order.time,
        "round_data" to order.rounds.takeUnless { order.betTwo }, "round_provider_list" to order.gameCodes, "custom_round_data" to order.text)

    private fun history(user: BackendState.Member, query: Map<String, String>): Map<String, Any?> {
        val from = query["from_date"]
        val to = query["to_date"]
        fun inRange(time: Long) = state.day(time).let { (from.isNullOrEmpty() || it >= from) && (to.isNullOrEmpty() || it <= to) }
        val moves = state.moves.filter { it.member === user && inRange(it.time) }.reversed()
        val rows: List<Map<String, Any?>> = when (query["type"]) {
            "order" -> state.orders.filter { it.member === user && inRange(it.time) }.reversed().map { order(it) + mapOf("id_label" to it.orderId,
                "product_type" to if (it.betTwo) "Bet Two" else "4D", "timestamp" to it.time, "status_type" to -1) }
            "hit" -> state.orders.filter { it.member === user && it.status == "win" && inRange(it.time) }.reversed().map { order(it) + mapOf("timestamp" to it.time, "status_type" to 1) }
            "deposit", "withdraw" -> moves.filter { it.kind == query["type"] }.map { move(it) + mapOf("id_label" to it.kind.take(1).uppercase() + "%06d".format(it.id),
                "bank_name" to it.detail["bank_name"], "bank_holder_name" to it.detail["bank_holder_name"], "bank_acc_no" to it.detail["bank_acc_no"]) }
            "user-transfer" -> moves.filter { it.kind.startsWith("transfer") }.map { move(it) + mapOf("target_number" to it.detail["target"],
                "type" to if (it.amount > 0) "Transfer In" else "Transfer Out", "amount_double" to Math.abs(it.amount)) }
            "rebate" -> moves.filter { it.kind == "commission" }.map { move(it) + mapOf("product" to "4D", "turnover_amount" to it.detail["turnover"]?.toDouble()) }
            else -> moves.map { move(it) + mapOf("transaction_type" to it.kind.replaceFirstChar { c -> c.uppercase() }.replace('-', ' ')) }
        }
        val size = (query["size"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf("current_page" to page, "last_page" to ((rows.size + size - 1) / size).coerceAtLeast(1), "data" to rows.drop((page - 1) * size).take(size))
    }

    private fun move(move: BackendState.Move) = mapOf("id" to move.id.toString(), "amount" to Math.abs(move.amount), "status" to move.status,
        "timestamp" to move.time, "created_at_timestamp" to move.time, "created_at" to state.format(move.time, "yyyy-MM-dd HH:mm:ss"),
        "status_type" to if (move.amount < 0) 0 else 1)

    private fun checkInCover(user: BackendState.Member): Map<String, Any?> {
        val today = state.checkedInToday(user)
        val day = if (today) user.checkInDay else state.nextCheckInDay(user)
        val deposit = state.checkInGifts[day - 1].first
        val status = when {
            today -> "approved"
            state.depositedToday(user) < deposit -> "pending_deposit"
            else -> ""
        }
        return mapOf("title_message" to "Check in every day to collect your gifts", "tnc_url" to page("check-in-terms"),
            "user_attendance_gifts" to mapOf("id" to user.id, "day" to day, "status" to status, "amount" to user.lastReward.takeIf { today }, "deposit" to deposit),
            "attendance_gift" to state.checkInGifts.mapIndexed { index, (need, reward) ->
                mapOf("day" to index + 1, "deposit" to need, "status" to "", "gift" to mapOf("name" to "%s %.2f".format(user.currency, reward), "gift" to "%.2f".format(reward)))
            })
    }
}
