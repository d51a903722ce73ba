package com.example.freebitcoin.earncryptocurrency.ui.home;

import o2.r_2;

public final class HomeRewardListener implements r_2 {
}
