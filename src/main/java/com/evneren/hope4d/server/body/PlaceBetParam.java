/*
 * Holds the place-bet request as twelve fields that all start null and are filled one by one
 * through the setters. Gson then serializes them under the snake_case key on each field. The boxed
 * Double and Integer types keep an unset value apart from zero, and with Gson's default settings
 * an unset field is omitted from the JSON instead of being sent as 0.
 */
package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of `place-bet`: the bet total (amount), the number of pools (multiplier) and of numbers, the
 * lottery type, and the pools' game codes and the rounds, each as a JSON text. The bet* / poolSide
 * / providerId fields describe the bet for analytics.
 */
public final class PlaceBetParam {
    /**
     * amount is a Double, so Gson writes it as a JSON number rather than a string; a total set as
     * 30.0 goes out as 30.0.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("multiplier")
    private Integer multiplier;
    @SerializedName("number_count")
    private Integer numberCount;
    /**
     * gameCodes and numbers hold JSON that is already text, so Gson writes them as quoted strings
     * and not as nested arrays or objects.
     */
    @SerializedName("game_codes")
    private String gameCodes;
    @SerializedName("lottery_type")
    private String lotteryType;
    @SerializedName("numbers")
    private String numbers;
    /**
     * betData through providerId are separate from the fields above, and nothing in this class
     * keeps them in step with amount or the other values, so each one is set on its own.
     */
    @SerializedName("bet_data")
    private String betData;
    @SerializedName("bet_date")
    private String betDate;
    @SerializedName("bet_date_format")
    private String betDateFormat;
    /**
     * This total is text while amount is a Double, so the same total can appear in the body twice
     * in two different JSON types.
     */
    @SerializedName("bet_total_amount")
    private String betTotalAmount;
    @SerializedName("pool_side")
    private String poolSide;
    @SerializedName("provider_id")
    private String providerId;

    /**
     * Every field starts unset; the argument is the default-argument mask of the original
     * constructor and carries no value.
     */
    public PlaceBetParam(int defaults) {
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public Integer getNumberCount() {
        return numberCount;
    }

    public void setNumberCount(Integer numberCount) {
        this.numberCount = numberCount;
    }

    public String getGameCodes() {
        return gameCodes;
    }

    public void setGameCodes(String gameCodes) {
        this.gameCodes = gameCodes;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getBetData() {
        return betData;
    }

    public void setBetData(String betData) {
        this.betData = betData;
    }

    public String getBetDate() {
        return betDate;
    }

    public void setBetDate(String betDate) {
        this.betDate = betDate;
    }

    public String getBetDateFormat() {
        return betDateFormat;
    }

    public void setBetDateFormat(String betDateFormat) {
        this.betDateFormat = betDateFormat;
    }

    public String getBetTotalAmount() {
        return betTotalAmount;
    }

    public void setBetTotalAmount(String betTotalAmount) {
        this.betTotalAmount = betTotalAmount;
    }

    public String getPoolSide() {
        return poolSide;
    }

    public void setPoolSide(String poolSide) {
        this.poolSide = poolSide;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
