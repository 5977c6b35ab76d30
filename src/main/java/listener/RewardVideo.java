package listener;

public class RewardVideo {

    public interface Listener {
        // whether the reward was earned
        void onRewardVideoGG(Object data);
    }
}
