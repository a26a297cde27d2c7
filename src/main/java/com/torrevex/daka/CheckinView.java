/*
 * Shows and edits one day's check-in record, a DakaBean with seven habit items, a score and a body
 * weight, and passes every change to a presenter. The host fragment constructs it, calls attach
 * with its root view and itself, sets the presenter, and then calls initViews, which looks up the
 * widgets, wires the listeners and asks the presenter to load today's record. The presenter
 * answers through showDaka, which stores the bean and redraws everything. Each later tap, clear or
 * weight choice changes that same bean in place, sends it to presenter.updateDaka and redraws from
 * it.
 */
package com.torrevex.daka;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.DakaBean;
import com.torrevex.data.QuestionBank;
import com.torrevex.util.AppUtils;
import com.torrevex.util.DateUtils;
import com.torrevex.dialog.BaseDialog;
import com.torrevex.dialog.DialogUtils;
import com.torrevex.widget.IconfontView;
import com.torrevex.widget.QuestionDialog;
import com.torrevex.widget.WeightDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * 打卡页面
 * <br/> 主要负责处理Fragment中的UI操作与交互的逻辑.
 */
public class CheckinView extends BaseCView implements DialogInterface.OnClickListener, View.OnClickListener, CheckinContract.View2 {

    /**
     * Score text, refreshed from AppUtils.getDakaScore on every showDaka.
     */
    private TextView markText;
    /**
     * Bottom weight button; it reads "点击设置" while the weight is 0 and otherwise shows the weight
     * in 斤.
     */
    private TextView setWeightText;

    private IconfontView morningRightIcon;
    private IconfontView morningHotIcon;
    private TextView morningCountText;
    private IconfontView morningClearIcon;

    private IconfontView breakfastRightIcon;
    private IconfontView breakfastHotIcon;
    private TextView breakfastCountText;
    private IconfontView breakfastClearIcon;

    private IconfontView waterHotIcon;
    private TextView waterCountText;
    private IconfontView waterClearIcon;
    private IconfontView waterRightIcon;
    private WaveLoadingView waterWave;

    /**
     * Three icons that light up in order: icon i uses the primary colour when zhanli > i.
     */
    private List<IconfontView> standLevelIcons;
    private IconfontView standHotIcon;
    private IconfontView standClearIcon;
    private IconfontView standRightIcon;

    private IconfontView exerciseHotIcon;
    private IconfontView exerciseClearIcon;
    private IconfontView exerciseRightIcon;
    /**
     * Three exercise level labels; label i is selected and coloured when yundong > i, so higher
     * levels include the lower ones.
     */
    private List<TextView> exerciseLevelTexts;

    private IconfontView snackRightIcon;
    private IconfontView snackHotIcon;
    private TextView snackCountText;
    private IconfontView snackClearIcon;

    private IconfontView noEatRightIcon;
    private IconfontView noEatHotIcon;
    private TextView noEatCountText;
    private IconfontView noEatClearIcon;

    /**
     * Tip banner that is hidden at the end of outAnimation; tipText is filled with the success
     * message on each successful tap.
     */
    private RelativeLayout tipLayout;
    private TextView tipText;

    private Animation inAnimation;
    private Animation outAnimation;

    private View mView;
    private Context mContext;
    /**
     * Text colours resolved once in the constructor: setStateColor uses grayColor for unfinished
     * and primaryColor for finished.
     */
    private int grayColor;
    private int primaryColor;
    private Vibrator vibrator;
    /**
     * Today's record, shared by every handler and refresh method. It is null until the presenter's
     * first showDaka, and the handlers change this one object instead of copying it.
     */
    private DakaBean dakaBean;
    /**
     * Full-screen lock overlay; its visibility is set by updateLockVisibility.
     */
    private RelativeLayout lockLayout;
    /**
     * Host fragment; only its FragmentManager is used, to show the weight and question dialogs.
     */
    private CheckinFragment host;
    private CheckinContract.Presenter presenter;

    /**
     * Only resolves colours, so the object can be built before any view exists; the widgets are
     * bound later in initViews.
     */
    public CheckinView(Context context) {
        mContext = context;
        grayColor = context.getResources().getColor(R.color.rw_text_gray_color);
        primaryColor = context.getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Must run before initViews, because every findViewById there goes through mView.
     */
    public void attach(View v, CheckinFragment hosts) {
        mView = v;
        host = hosts;
    }

    @Override
    public void initViews() {
        // Used by showSuccess for a 200 ms buzz on each successful check-in.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        // 提示消息动画
        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_viewflipper_in);
        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_viewflipper_out);
        // Chains the tip animations: when the slide-in ends, the out animation is posted 800 ms
        // later, and when that ends the banner is set to GONE.
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ignored
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // handler is a field initialiser, so it exists before this listener can fire. A
                // plain new Handler() binds to the looper of the thread that built this object, so
                // the out animation is posted back to that thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipLayout.startAnimation(outAnimation);
                    }
                }, 800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ignored
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });

        // The bottom buttons and the clear icons share this class's onClick, which tells them
        // apart by view id.
        mView.findViewById(R.id.DakaBottomClearTv).setOnClickListener(this);
        mView.findViewById(R.id.DakaBottomLogTv).setOnClickListener(this);

        markText = mView.findViewById(R.id.DakaMarkTv);
        setWeightText = mView.findViewById(R.id.DakaBottomSetWeightTv);
        setWeightText.setOnClickListener(this);

        // The listeners set here read fields only when they are invoked, so binding them before
        // the item fields below are assigned is harmless.
        bindItemListeners();

        tipLayout = mView.findViewById(R.id.DakaTipRl);
        tipText = mView.findViewById(R.id.DakaTipTv);
        // 上午
        morningRightIcon = mView.findViewById(R.id.ZaoqiRightIfv);
        morningRightIcon.setOnClickListener(this);
        morningHotIcon = mView.findViewById(R.id.ZaoqiHotIfv);
        morningCountText = mView.findViewById(R.id.ZaoqiCountTv);
        morningClearIcon = mView.findViewById(R.id.ZaoqiClearIfv);
        morningClearIcon.setOnClickListener(this);
        // 早餐
        breakfastRightIcon = mView.findViewById(R.id.ZaodianRightIfv);
        breakfastRightIcon.setOnClickListener(this);
        breakfastHotIcon = mView.findViewById(R.id.ZaodianHotIfv);
        breakfastCountText = mView.findViewById(R.id.ZaodianCountTv);
        breakfastClearIcon = mView.findViewById(R.id.ZaodianClearIfv);
        breakfastClearIcon.setOnClickListener(this);
        // 喝水
        waterHotIcon = mView.findViewById(R.id.HeshuHotIfv);
        waterCountText = mView.findViewById(R.id.HeshuiCountTv);
        waterWave = mView.findViewById(R.id.HeshuiWv);
        waterClearIcon = mView.findViewById(R.id.HeishuiClearIfv);
        waterClearIcon.setOnClickListener(this);
        waterRightIcon = mView.findViewById(R.id.HeshuiRightIfv);
        // 站立
        standLevelIcons = new ArrayList<>();
        standLevelIcons.add((IconfontView) mView.findViewById(R.id.Zhanli1Ifv));
        standLevelIcons.add((IconfontView) mView.findViewById(R.id.Zhanli2Ifv));
        standLevelIcons.add((IconfontView) mView.findViewById(R.id.Zhanli3Ifv));
        standHotIcon = mView.findViewById(R.id.ZhanliHotIfv);
        standClearIcon = mView.findViewById(R.id.ZhanliClearIfv);
        standClearIcon.setOnClickListener(this);
        standRightIcon = mView.findViewById(R.id.ZhanliRightIfv);
        // 运动
        exerciseHotIcon = mView.findViewById(R.id.YundongHotIfv);
        exerciseClearIcon = mView.findViewById(R.id.YundongClearIfv);
        exerciseClearIcon.setOnClickListener(this);
        exerciseRightIcon = mView.findViewById(R.id.YundongRightIfv);
        // Index order matches the exercise levels 1 to 3 used by the row tap handler.
        exerciseLevelTexts = new ArrayList<>();
        exerciseLevelTexts.add((TextView) mView.findViewById(R.id.YundongLevel1Tv));
        exerciseLevelTexts.add((TextView) mView.findViewById(R.id.YundongLevel2Tv));
        exerciseLevelTexts.add((TextView) mView.findViewById(R.id.YundongLevel3Tv));
        // 零食
        snackRightIcon = mView.findViewById(R.id.LingshiRightIfv);
        snackRightIcon.setOnClickListener(this);
        snackHotIcon = mView.findViewById(R.id.LingshiHotIfv);
        snackCountText = mView.findViewById(R.id.LingshiCountTv);
        snackClearIcon = mView.findViewById(R.id.LingshiClearIfv);
        snackClearIcon.setOnClickListener(this);
        // 不吃饭
        noEatRightIcon = mView.findViewById(R.id.NoEatRightIfv);
        noEatRightIcon.setOnClickListener(this);
        noEatHotIcon = mView.findViewById(R.id.NoEatHotIfv);
        noEatCountText = mView.findViewById(R.id.NoEatCountTv);
        noEatClearIcon = mView.findViewById(R.id.NoeatClearIfv);
        noEatClearIcon.setOnClickListener(this);

        // 锁屏
        lockLayout = mView.findViewById(R.id.DakaLockRl);
        // Badges stay hidden until a record arrives; refreshCompletionStates shows them again.
        hideHotIcons();

        // 请求数据
        dakaBean = null;
        // The load request is keyed by today's date and weekday text from buildDateTimeText, and
        // the result arrives through showDaka.
        presenter.loadDaka(buildDateTimeText());
    }

    /**
     * Reads the "localReason" string from Hawk, defaulting to an empty string. When the value is
     * empty or missing, the lock overlay covers the screen; any other value hides it.
     */
    private void updateLockVisibility() {
        String reason = Hawk.get("localReason", "");
        if (reason.equals("")) {
            lockLayout.setVisibility(View.VISIBLE);
        } else {
            lockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every item gets a badge. Finished items say "completed". Only the first unfinished item in
     * screen order (early rising, breakfast, water, standing, exercise, snacks, no dinner) says
     * "recommend", and later unfinished items hide theirs. recommendShown turns true once that
     * single recommend badge has been placed. Example: zaoqi 1, zaodian 0, heshui 3
     * gives morning "completed", breakfast "recommend" and no water badge.
     */
    private void refreshCompletionStates() {
        // With no record yet there is nothing to rate, so the badges keep the GONE state set by
        // hideHotIcons.
        if (dakaBean == null) {
            return;
        }
        boolean recommendShown = false;
        morningHotIcon.setVisibility(View.VISIBLE);
        if (dakaBean.zaoqi == 0) {
            morningHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            recommendShown = true;
        } else {
            morningHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        breakfastHotIcon.setVisibility(View.VISIBLE);
        if (dakaBean.zaodian == 0) {
            breakfastHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (!recommendShown) {
                recommendShown = true;
            } else {
                breakfastHotIcon.setVisibility(View.GONE);
            }
        } else {
            breakfastHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        waterHotIcon.setVisibility(View.VISIBLE);
        // Unlike the yes/no items, water counts as finished only at 8 cups and standing only at 3,
        // so partial progress still counts as unfinished. Example: heshui 5 gives a recommend
        // badge.
        if (dakaBean.heshui < 8) {
            waterHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (!recommendShown) {
                recommendShown = true;
            } else {
                waterHotIcon.setVisibility(View.GONE);
            }
        } else {
            waterHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        standHotIcon.setVisibility(View.VISIBLE);
        if (dakaBean.zhanli < 3) {
            standHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (!recommendShown) {
                recommendShown = true;
            } else {
                standHotIcon.setVisibility(View.GONE);
            }
        } else {
            standHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        exerciseHotIcon.setVisibility(View.VISIBLE);
        if (dakaBean.yundong == 0) {
            exerciseHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (!recommendShown) {
                recommendShown = true;
            } else {
                exerciseHotIcon.setVisibility(View.GONE);
            }
        } else {
            exerciseHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        snackHotIcon.setVisibility(View.VISIBLE);
        if (dakaBean.lingshi == 0) {
            snackHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (!recommendShown) {
                recommendShown = true;
            } else {
                snackHotIcon.setVisibility(View.GONE);
            }
        } else {
            snackHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
        noEatHotIcon.setVisibility(View.VISIBLE);
        // Last item, so recommendShown is not updated; no later badge reads it.
        if (dakaBean.noeat == 0) {
            noEatHotIcon.setText(mContext.getResources().getString(R.string.daka_recommend));
            if (recommendShown) {
                noEatHotIcon.setVisibility(View.GONE);
            }
        } else {
            noEatHotIcon.setText(mContext.getResources().getString(R.string.daka_completed));
        }
    }

    /**
     * Binds a long press and a tap on each of the seven rows. The long press opens the item menu
     * with a position index (0 early rising, 1 breakfast, 2 water, 3 standing, 4 exercise, 5
     * snacks, 6 no dinner after eight) that must match both the switch in showItemMenu and the
     * index QuestionBank expects. Returning true consumes the long press, so the row's tap handler
     * does not also fire.
     */
    private void bindItemListeners() {
        mView.findViewById(R.id.HeshuiRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 2, "喝水");
                return true;
            }
        });
        mView.findViewById(R.id.ZhanliRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 3, "站立");
                return true;
            }
        });
        mView.findViewById(R.id.ZaoqiRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 0, "早起");
                return true;
            }
        });
        mView.findViewById(R.id.YundongRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 4, "运动");
                return true;
            }
        });
        mView.findViewById(R.id.ZaodianRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 1, "早餐");
                return true;
            }
        });
        mView.findViewById(R.id.LingshiRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 5, "不吃零食");
                return true;
            }
        });
        mView.findViewById(R.id.NoeatRl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showItemMenu(v, 6, "晚八点后不吃饭");
                return true;
            }
        });

        // 单击
        mView.findViewById(R.id.HeshuiRl).setOnClickListener(new View.OnClickListener() {
            // The tap handlers dereference dakaBean directly, so they rely on showDaka having
            // delivered a record first.
            @Override
            public void onClick(View v) {
                // Counter items add one per tap up to a cap. Example: heshui 7 gives next 8, which
                // is saved with the message "第8杯水打卡成功". heshui 8 gives next 9, which is over the
                // cap, so only a toast is shown and nothing is saved.
                int next = dakaBean.heshui + 1;
                if (next > 8) {
                    showToast("今日水分已补充充足～");
                } else {
                    tipText.setText("第" + next + "杯水打卡成功");
                    showSuccess("第" + next + "杯水打卡成功");
                    // Change the bean, persist it through the presenter, then redraw from the same
                    // object, so the screen always shows what was sent.
                    dakaBean.heshui = next;
                    presenter.updateDaka(dakaBean);
                    showDaka(dakaBean);
                }
            }
        });
        mView.findViewById(R.id.ZhanliRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int next = dakaBean.zhanli + 1;
                if (next > 3) {
                    showToast("今日站立任务已全部完成～");
                } else {
                    tipText.setText("第" + next + "次站立打卡成功");
                    showSuccess("第" + next + "次站立打卡成功");
                    dakaBean.zhanli = next;
                    presenter.updateDaka(dakaBean);
                    showDaka(dakaBean);
                }
            }
        });
        mView.findViewById(R.id.YundongRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exercise records an intensity level from 1 to 3 rather than a count, and the
                // message names the level: 1 适量, 2 正常, 3 剧烈.
                int next = dakaBean.yundong + 1;
                if (next > 3) {
                    showToast("今日运动任务已全部完成～");
                } else {
                    String t = "";
                    if (next == 1) {
                        t = "适量";
                    } else if (next == 2) {
                        t = "正常";
                    } else if (next == 3) {
                        t = "剧烈";
                    }
                    tipText.setText(t + "运动打卡成功");
                    showSuccess(t + "运动打卡成功");
                    dakaBean.yundong = next;
                    presenter.updateDaka(dakaBean);
                    showDaka(dakaBean);
                }
            }
        });
        mView.findViewById(R.id.ZaoqiRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes/no items go from 0 to 1 only once; a second tap just reports that the item
                // is already checked in, and clearing goes through the clear icon or the
                // long-press menu.
                if (dakaBean.zaoqi == 0) {
                    dakaBean.zaoqi = 1;
                    presenter.updateDaka(dakaBean);
                    refreshMorningViews();
                    tipText.setText("早起打卡成功");
                    showSuccess("早起打卡成功");
                    showDaka(dakaBean);
                } else {
                    showToast("已经成功打卡了哦～");
                }
            }
        });
        mView.findViewById(R.id.ZaodianRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dakaBean.zaodian == 0) {
                    dakaBean.zaodian = 1;
                    presenter.updateDaka(dakaBean);
                    tipText.setText("吃早餐打卡成功");
                    showSuccess("吃早餐打卡成功");
                    showDaka(dakaBean);
                } else {
                    showToast("已经成功打卡了哦～");
                }
            }
        });
        mView.findViewById(R.id.LingshiRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dakaBean.lingshi == 0) {
                    dakaBean.lingshi = 1;
                    presenter.updateDaka(dakaBean);
                    tipText.setText("不吃高卡零食打卡成功");
                    showSuccess("不吃高卡零食打卡成功");
                    showDaka(dakaBean);
                } else {
                    showToast("已经成功打卡了哦～");
                }
            }
        });
        mView.findViewById(R.id.NoeatRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dakaBean.noeat == 0) {
                    dakaBean.noeat = 1;
                    presenter.updateDaka(dakaBean);
                    tipText.setText("晚八点后不吃饭打卡成功");
                    showSuccess("晚八点后不吃饭打卡成功");
                    showDaka(dakaBean);
                } else {
                    showToast("已经成功打卡了哦～");
                }
            }
        });
    }

    @Override
    public void showDaka(DakaBean daka) {
        dakaBean = daka;
        refreshWaterViews();
        refreshStandViews();
        refreshExerciseViews();
        refreshMorningViews();
        refreshBreakfastViews();
        refreshSnackViews();
        refreshNoEatViews();
        refreshCompletionStates();
        refreshWeightText();
        refreshMarkText();
    }

    private void refreshMarkText() {
        // The string concatenation turns the numeric score from AppUtils.getDakaScore into text.
        markText.setText("" + AppUtils.getDakaScore(dakaBean));
    }

    private void refreshWeightText() {
        // A weight of 0 means no weight has been set yet.
        if (dakaBean.weight == 0) {
            setWeightText.setText("体重：点击设置");
        } else {
            setWeightText.setText("体重：" + dakaBean.weight + "斤");
        }
    }

    @Override
    public void setPresenter(CheckinContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    private String buildDateTimeText() {
        // Joins the slash-formatted current date and the current weekday name with two spaces; the
        // result is the key passed to loadDaka.
        return DateUtils.formatSlashDate(new Date()) + "  " + DateUtils.getWeekdayName(System.currentTimeMillis());
    }

    private void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides all seven badges so that nothing shows before the first record.
     */
    private void hideHotIcons() {
        morningHotIcon.setVisibility(View.GONE);
        breakfastHotIcon.setVisibility(View.GONE);
        waterHotIcon.setVisibility(View.GONE);
        standHotIcon.setVisibility(View.GONE);
        exerciseHotIcon.setVisibility(View.GONE);
        snackHotIcon.setVisibility(View.GONE);
        noEatHotIcon.setVisibility(View.GONE);
    }

    /**
     * Shared feedback for a successful check-in: logs an analytics event carrying the same text,
     * shows it as a short toast and vibrates for 200 ms.
     */
    private void showSuccess(String tip) {
        AppUtils.logUmengEventWithData("daka_success", tip);
        showToast(tip);
        vibrator.vibrate(200);
    }

    public void attachPresenter(CheckinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Handles the bottom buttons and the per-item clear icons. Each clear case sets one field
        // to 0, persists the bean and redraws it. The clear icons are INVISIBLE while their item
        // is 0, so in practice they are tapped only on items that have progress.
        switch (v.getId()) {
            case R.id.DakaBottomLogTv: {
                AppUtils.logUmengEventWithData("daka_record", "打卡记录按钮");
                AppUtils.openDakaRecord(mContext);
                break;
            }

            case R.id.DakaBottomClearTv: {
                AppUtils.logUmengEventWithData("daka_clear_today", "清空今日点击");
                showClearTodayConfirm();
                break;
            }

            case R.id.DakaBottomSetWeightTv: {
                AppUtils.logUmengEventWithData("daka_weight", "点击体重按钮");
                // With no weight recorded, the picker opens at 100 as its starting value. Passing
                // this as the listener brings the chosen value back through
                // onClick(DialogInterface, int).
                int weight = dakaBean.weight;
                if (weight == 0) {
                    weight = 100;
                }
                WeightDialog.create().showWithWeight(host.getFragmentManager(), this, weight);
                break;
            }

            case R.id.HeishuiClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "喝水");
                dakaBean.heshui = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.ZhanliClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "站立");
                dakaBean.zhanli = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.YundongClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "运动");
                dakaBean.yundong = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.ZaoqiClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "早起");
                dakaBean.zaoqi = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.ZaodianClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "早餐");
                dakaBean.zaodian = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.LingshiClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "不吃零食");
                dakaBean.lingshi = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;

            case R.id.NoeatClearIfv:
                AppUtils.logUmengEventWithData("daka_clear", "晚八点后不吃饭");
                dakaBean.noeat = 0;
                presenter.updateDaka(dakaBean);
                showDaka(dakaBean);
                showToast("清除成功");
                break;
        }
    }

    /**
     * Lights exercise levels cumulatively. Example: yundong 2 selects and colours labels 0 and 1
     * and leaves label 2 gray.
     */
    private void refreshExerciseViews() {
        // 运动
        for (int i = 0; i < 3; i++) {
            if (dakaBean.yundong > i) {
                exerciseLevelTexts.get(i).setSelected(true);
                setStateColor(exerciseLevelTexts.get(i), true);
            } else {
                exerciseLevelTexts.get(i).setSelected(false);
                setStateColor(exerciseLevelTexts.get(i), false);
            }
        }
        if (dakaBean.yundong == 0) {
            setStateColor(exerciseRightIcon, false);
            // INVISIBLE rather than GONE keeps the clear icon's space, so the row layout does not
            // shift when progress appears.
            exerciseClearIcon.setVisibility(View.INVISIBLE);
        } else {
            setStateColor(exerciseRightIcon, true);
            exerciseClearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same cumulative fill as exercise: zhanli 1 lights only the first icon.
     */
    private void refreshStandViews() {
        // 站立
        for (int i = 0; i < 3; i++) {
            if (dakaBean.zhanli > i) {
                setStateColor(standLevelIcons.get(i), true);
            } else {
                setStateColor(standLevelIcons.get(i), false);
            }
        }
        if (dakaBean.zhanli == 0) {
            setStateColor(standRightIcon, false);
            standClearIcon.setVisibility(View.INVISIBLE);
        } else {
            setStateColor(standRightIcon, true);
            standClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshWaterViews() {
        // 喝水
        if (dakaBean.heshui == 8) {
            waterCountText.setText(8 + " / 8");
            setStateColor(waterCountText, true);
            waterWave.setProgressValue(100);
        } else {
            waterCountText.setText(dakaBean.heshui + " / 8");
            setStateColor(waterCountText, false);
            waterWave.setProgressValue(12 * dakaBean.heshui);
        }
        if (dakaBean.heshui == 0) {
            setStateColor(waterRightIcon, false);
            waterClearIcon.setVisibility(View.INVISIBLE);
        } else {
            setStateColor(waterRightIcon, true);
            waterClearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The four yes/no items redraw the same way: while the value is 0 they show "0 / 1" in gray
     * with the right icon enabled and the clear icon hidden, and once it is set they show "1 / 1"
     * in the primary colour with the right icon disabled and the clear icon visible.
     */
    private void refreshMorningViews() {
        // 上午
        if (dakaBean.zaoqi == 0) {
            morningRightIcon.setEnabled(true);
            setStateColor(morningRightIcon, false);
            setStateColor(morningCountText, false);
            morningCountText.setText(0 + " / 1");
            morningClearIcon.setVisibility(View.INVISIBLE);
        } else {
            morningRightIcon.setEnabled(false);
            setStateColor(morningRightIcon, true);
            setStateColor(morningCountText, true);
            morningCountText.setText(1 + " / 1");
            morningClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshBreakfastViews() {
        // 早餐
        if (dakaBean.zaodian == 0) {
            breakfastRightIcon.setEnabled(true);
            setStateColor(breakfastRightIcon, false);
            setStateColor(breakfastCountText, false);
            breakfastCountText.setText(0 + " / 1");
            breakfastClearIcon.setVisibility(View.INVISIBLE);
        } else {
            breakfastRightIcon.setEnabled(false);
            setStateColor(breakfastRightIcon, true);
            setStateColor(breakfastCountText, true);
            breakfastCountText.setText(1 + " / 1");
            breakfastClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSnackViews() {
        // 零食
        if (dakaBean.lingshi == 0) {
            snackRightIcon.setEnabled(true);
            setStateColor(snackRightIcon, false);
            setStateColor(snackCountText, false);
            snackCountText.setText(0 + " / 1");
            snackClearIcon.setVisibility(View.INVISIBLE);
        } else {
            snackRightIcon.setEnabled(false);
            setStateColor(snackRightIcon, true);
            setStateColor(snackCountText, true);
            snackCountText.setText(1 + " / 1");
            snackClearIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshNoEatViews() {
        // 不吃饭
        if (dakaBean.noeat == 0) {
            noEatRightIcon.setEnabled(true);
            setStateColor(noEatRightIcon, false);
            setStateColor(noEatCountText, false);
            noEatCountText.setText(0 + " / 1");
            noEatClearIcon.setVisibility(View.INVISIBLE);
        } else {
            noEatRightIcon.setEnabled(false);
            setStateColor(noEatRightIcon, true);
            setStateColor(noEatCountText, true);
            noEatCountText.setText(1 + " / 1");
            noEatClearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the help request, then builds a QuestionDialog from two QuestionBank entries for this
     * item's position, fetched with first arguments 0 and 1, and shows it through the host's
     * FragmentManager.
     */
    private void showHelpDialog(int position, String logItem) {
        AppUtils.logUmengEventWithData("daka_question", logItem);
        QuestionDialog dialog = QuestionDialog.newInstance(
                QuestionBank.getInstance(mContext).getQuestion(0, position),
                QuestionBank.getInstance(mContext).getQuestion(1, position));
        dialog.show(host.getFragmentManager(), "");
    }

    /**
     * Asks for confirmation before wiping the day. "删除" zeroes all seven habit fields but keeps
     * the weight, then persists and redraws. The null check covers a confirmation made before any
     * record has loaded. Both buttons dismiss the dialog.
     */
    private void showClearTodayConfirm() {
        DialogUtils.show(mContext, "确认删除今日所有打卡记录？", "",
                "删除", new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (dakaBean != null) {
                            dakaBean.heshui = 0;
                            dakaBean.zhanli = 0;
                            dakaBean.yundong = 0;
                            dakaBean.zaoqi = 0;
                            dakaBean.zaodian = 0;
                            dakaBean.lingshi = 0;
                            dakaBean.noeat = 0;
                            presenter.updateDaka(dakaBean);
                            showDaka(dakaBean);
                            showToast("今日所有打卡数据清除成功！");
                            AppUtils.logUmengEventWithData("daka_clear_today", "清空今日确定");
                        }
                        dialog.dismiss();
                    }
                }, "取消", new BaseDialog.ButtonClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 长按弹出菜单
     *
     * @param v        长按的条目
     * @param position 打卡条目的序号
     * @param logItem  统计事件中的条目名称
     */
    private void showItemMenu(View v, final int position, final String logItem) {
        // Logs that the menu was opened for this item, then shows the two-entry menu anchored to
        // the long-pressed row.
        AppUtils.logUmengEventWithData("daka_show_up_pop", logItem);
        PopupMenu popupMenu = new PopupMenu(mContext, v);
        popupMenu.inflate(R.menu.daka_item_menu);
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Returning true marks the menu click as handled; ids other than help and clear
                // return false.
                if (id == R.id.menu_daka_help) {
                    showHelpDialog(position, logItem);
                    return true;
                } else if (id == R.id.menu_daka_clear) {
                    String clearText = "";
                    // The position picks which single field to zero. A position outside 0 to 6
                    // changes no field, but it still logs an empty label and persists and redraws
                    // the bean.
                    switch (position) {
                        case 0:
                            clearText = "早起";
                            dakaBean.zaoqi = 0;
                            break;
                        case 1:
                            clearText = "早餐";
                            dakaBean.zaodian = 0;
                            break;
                        case 2:
                            clearText = "喝水";
                            dakaBean.heshui = 0;
                            break;
                        case 3:
                            clearText = "站立";
                            dakaBean.zhanli = 0;
                            break;
                        case 4:
                            clearText = "运动";
                            dakaBean.yundong = 0;
                            break;
                        case 5:
                            clearText = "不吃零食";
                            dakaBean.lingshi = 0;
                            break;
                        case 6:
                            clearText = "晚八点后不吃饭";
                            dakaBean.noeat = 0;
                            break;
                    }
                    AppUtils.logUmengEventWithData("daka_clear", clearText);
                    presenter.updateDaka(dakaBean);
                    showDaka(dakaBean);
                    showToast("清除成功");
                    return true;
                }

                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Also used with IconfontView arguments, which are TextView subclasses, so icons and labels
     * share the same finished/unfinished colouring.
     */
    private void setStateColor(TextView textView, boolean pass) {
        if (pass) {
            textView.setTextColor(primaryColor);
        } else {
            textView.setTextColor(grayColor);
        }
    }

    /**
     * Receives the weight chosen in WeightDialog as `which`; zero or negative values are ignored.
     * A valid weight is stored under "local_weight" in Hawk and in the bean, then persisted, and
     * only the weight text is redrawn because the weight does not affect the item views.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which > 0) {
            Hawk.put("local_weight", which);
            dakaBean.weight = which;
            presenter.updateDaka(dakaBean);
            refreshWeightText();
            AppUtils.logUmengEventWithData("daka_weight_set", which + "");
            showToast("体重设置成功");
        }
    }

    /**
     * Created when the instance is built; the tip animation listener posts its delayed out
     * animation through it.
     */
    Handler handler = new Handler();
}
