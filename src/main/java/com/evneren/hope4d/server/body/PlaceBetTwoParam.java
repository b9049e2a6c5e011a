package com.evneren.hope4d.server.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of `place-bet-two` (Bet Two and Bet Three): the bet text as typed, how the server reads it,
 * and the codes of the chosen pools.
 */
public final class PlaceBetTwoParam {
    /**
     * The type the server reads a typed bet text with.
     */
    public static final String DEFAULT_TYPE = "default";

    @SerializedName("numbers")
    private String numbers;
    @SerializedName("type")
    private String type;
    @SerializedName("pools")
    private List<String> pools;

    public PlaceBetTwoParam(String numbers, String type, List<String> pools) {
        this.numbers = numbers;
        this.type = type;
        this.pools = pools;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getType() {
        return type;
    }

    public void setDefaultType() {
        this.type = DEFAULT_TYPE;
    }

    public List<String> getPools() {
        return pools;
    }

    public void setPools(List<String> pools) {
        this.pools = pools;
    }
}
