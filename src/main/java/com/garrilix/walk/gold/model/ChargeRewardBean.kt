/*
 * Holds one charge-reward record: gold amounts, reward timing and user balances.
 */
package com.garrilix.walk.gold.model

class ChargeRewardBean {

    var action_type = 0 //触发动作

    var reward_gold = 0

    //每次奖励的时间
    var every_reward_time = 0

    var has_reward_gold: String = ""

    //剩余可领取的极利福数量
    var remain_reward_gold = -1

    //当前用户的极利福
    var user_gold: String = ""

    //每次奖励的极利福
    var every_reward_gold = 0

    var user_money: String = ""
}
