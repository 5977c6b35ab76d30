/*
 * An AspectJ aspect that makes intercepted methods run only after a reward video reports
 * completion. It intercepts methods annotated with RewardGG_Dialog and methods named RewardVideoGG
 * anywhere under com.tordatec. Both advices funnel into _JoinPoint, which finds an Activity from
 * the target object. The annotated path passes the annotation's message, so a confirmation dialog
 * appears first. The name-matched path passes null and starts the video directly. After each video
 * callback, the shared RewardVideoManager singleton is destroyed.
 */
package com.tordatec.gg.aop.rewardgg;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import listener.RewardVideo;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import admanager.RewardVideoManager;

//激励广告 AOP 激励广告观看完毕 才能执行，否则不执行
@Aspect
public class RewardGGAspect {

    public final String TAG = RewardGGAspect.class.getSimpleName();

    // 定义切点方法  通过注解
    @Pointcut("execution(@com.tordatec.gg.aop.rewardgg.RewardGG_Dialog * *(..)) && @annotation(behavior)")
    public void rewardGGJoinPoint(RewardGG_Dialog behavior) {
    }

    @Around("rewardGGJoinPoint(reward)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, RewardGG_Dialog reward) throws Throwable {
        // Annotation members cannot be null, so this path always shows the confirmation dialog
        // before the video.
        String value = reward.value();
        _JoinPoint(joinPoint, value);

    }


    // 定义切点方法 这里的切面用的是通过类路径切面方式，上面的是 通过注解切面
    @Pointcut("execution(* com.tordatec..*.RewardVideoGG(..))")
    public void rewardGGJoinPoint2() {
    }

    /**
     * Matching is by method name alone, in any class under com.tordatec. Passing null skips the
     * dialog.
     */
    @Around("rewardGGJoinPoint2()")
    public void aroundJoinPoint2(ProceedingJoinPoint joinPoint) throws Throwable {
        _JoinPoint(joinPoint, null);
    }

    //  核心方法，过程统一
    public void _JoinPoint(ProceedingJoinPoint joinPoint, String str) throws Throwable {
        //  1、拿到当前传进来的 Fragment/Activity
        final Object fOrA = joinPoint.getTarget();
        Activity activity = null;
        // Only FragmentActivity targets are used directly. A plain Activity or any other target
        // leaves activity null.
        if (fOrA instanceof FragmentActivity) {
            activity = (Activity) fOrA;
        } else if (fOrA instanceof Fragment) {
            Fragment fragment = (Fragment) fOrA;
            // getActivity() returns null for a detached fragment, which takes the direct-proceed
            // branch.
            activity = fragment.getActivity();
        }

        // Without an Activity, neither a dialog nor a video can be shown, so proceed() is called at once
        // with no reward step.
        if (null == activity) {
            //activity为null时直接继续执行
            joinPoint.proceed();
        } else {
            if (str != null) {
                //先弹出确认弹框
                dialog_RewardVideoGG(activity, joinPoint, str);
            } else {
                //直接开始广告
                showReward(joinPoint, activity);
            }
        }
    }

    //点击后展示激励广告
    public void showReward(final ProceedingJoinPoint joinPoint, Activity activity) {

        RewardVideoManager.getInstance().showRewardVideo(activity, null, new RewardVideo.Listener() {
            @Override
            public void onRewardVideoGG(Object data) {
                // The listener's data is unboxed to a boolean. True means the video was watched to
                // the end.
                boolean finish = (boolean) data;
                if (finish) {
                    try {
                        // proceed() runs only when the video reports true. A throw from it is printed
                        // and swallowed, so onDestroy still runs.
                        joinPoint.proceed();  //确定 执行代码
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // The manager is destroyed whether or not the reward was earned, so each showing
                // releases it.
                onDestroy();
            }

            public void onRewardVideoGG_Detail(Object data) {

            }
        });
    }


    //弹出确认对话框
    public void dialog_RewardVideoGG(Activity activity, ProceedingJoinPoint joinPoint, String str) {
        // Cancel only dismisses, so the intercepted method body never runs on that path.
        new AlertDialog.Builder(activity)
                .setTitle("注意:")
                .setMessage(str)
                .setPositiveButton("确定", (dialog, which) -> {
                    showReward(joinPoint, activity);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    public void onDestroy() {
        RewardVideoManager.getInstance().destroy();
    }
}
