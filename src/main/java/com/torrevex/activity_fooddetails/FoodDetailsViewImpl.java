/*
 * Binds a FoodItem to the recipe details layout: picture, calories, an ingredient list, optional
 * step, tips and knowledge cards, and a like toggle. initViews must run before showFood, since
 * showFood writes into the widgets initViews looks up. showFood also records the item and calls
 * back into the presenter to persist the like and viewed flags.
 */
package com.torrevex.activity_fooddetails;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.a.a.j;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.FoodItem;
import com.torrevex.util.ActivityUtils;
import com.torrevex.util.AppUtils;

public class FoodDetailsViewImpl extends BaseCView implements FoodDetailsContract.FoodDetailsView {
    private FoodDetailsContract.FoodDetailsPresenter presenter;
    private AppCompatActivity activity;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView calorieView;
    private TextView stepView;
    private TextView tipsView;
    private TextView knowledgeView;
    /**
     * Mirrors the stored like flag; showFood sets it and every tap flips it.
     */
    private boolean liked;
    private LinearLayout foodsContainer;
    private CardView stepCard;
    private CardView tipsCard;
    private CardView knowledgeCard;
    private String title;
    private ImageView likeImage;
    /**
     * Stays null until showFood receives an item. Until then, taps change only the icon and are
     * not persisted or logged.
     */
    private FoodItem foodItem;
    private ImageView backdropImage;
    /**
     * One ingredient row. It is filled by splitting text in addFoods, or by Gson matching the JSON
     * keys "name" and "weight" in addFoodsFromJson.
     */
    public class FoodStep {
        public String name;
        public String weight;
    }

    @Override
    public void setPresenter(FoodDetailsContract.FoodDetailsPresenter presenter) {
        bindPresenter(presenter);
    }


    public FoodDetailsViewImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Used for titleView in initViews and for the "my_look" event in showFood.
     */
    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void initViews() {
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar_details);
        likeImage = (ImageView) activity.findViewById(R.id.DetailsLikeImageView);
        backdropImage = (ImageView) activity.findViewById(R.id.backdrop);
        foodsContainer = (LinearLayout) activity.findViewById(R.id.DetailFoodsLayout);
        stepCard = (CardView) activity.findViewById(R.id.DetailsStepLayout);
        tipsCard = (CardView) activity.findViewById(R.id.DetailsTipsLayout);
        knowledgeCard = (CardView) activity.findViewById(R.id.DetailsKnowledgeLayout);
        titleView = (TextView) activity.findViewById(R.id.TitleTextView);
        calorieView = (TextView) activity.findViewById(R.id.DetailsCalorieTextView);
        stepView = (TextView) activity.findViewById(R.id.DetailStepTextView);
        tipsView = (TextView) activity.findViewById(R.id.DetailsTipsTextView);
        knowledgeView = (TextView) activity.findViewById(R.id.DetailsKnowledgeTextView);


        titleView.setText(title);
        setupToolbar();

        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the branch, so the branch describes the new state: first
                // tap on an unliked item saves "true".
                liked = !liked;
                String tip = "";
                if (liked) {
                    likeImage.setImageResource(R.drawable.icon_like);
                    tip = "已加入收藏";
                    if(foodItem != null){
                        AppUtils.logUmengEventWithData("food_details_love", "加入");
                        presenter.updateLike(foodItem, "true");
                    }
                } else {
                    likeImage.setImageResource(R.drawable.icon_nolike);
                    tip = "已取消收藏";
                    if(foodItem != null){
                        AppUtils.logUmengEventWithData("food_details_love", "取消");
                        presenter.updateLike(foodItem, "false");
                    }
                }
                // The snackbar is anchored to the activity's root content view.
                View container = activity.findViewById(android.R.id.content);
                AppUtils.showSnackbar(container,tip);
            }
        });
    }


    private void setupToolbar() {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActivityUtils.setupActivity(activity);
    }


    @Override
    public void showFood(FoodItem foodItem) {
        if ( foodItem != null) {
            // Only the exact text "false" counts as not liked; any other value, including "true",
            // shows the liked icon.
            if(foodItem.getIslike().equals("false")){
                likeImage.setImageResource(R.drawable.icon_nolike);
                liked = false;
            }else{
                likeImage.setImageResource(R.drawable.icon_like);
                liked = true;
            }
            this.foodItem = foodItem;
            // load the picture with rounded corners at its original size
            Glide.with(activity).load(foodItem.getImgUrl())
                    .bitmapTransform(new j(activity, 10, 0, j.a_2.ALL))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(backdropImage);
            toolbar.setTitle(foodItem.getTitle());
            calorieView.setText(foodItem.getCalorie() + "千卡");
            addFoods(foodItem.getFoods());
            setSectionText(stepCard, stepView, foodItem.getStep());
            setSectionText(tipsCard, tipsView, foodItem.getTips());
            setSectionText(knowledgeCard, knowledgeView, foodItem.getKnowledge());
            // Writes "true" only when the stored flag is exactly "false", so later visits do not
            // write again.
            if(foodItem.getIslook().equals("false")){
                presenter.markViewed(foodItem,"true");
            }
            // Logs the title given through setTitle, not foodItem's own title.
            AppUtils.logUmengEventWithData("my_look", title);
        }
    }


    // foods are stored as "name,weight,name,weight,..."
    private void addFoods(String foods) {
        // Fields are taken in pairs, with i advancing twice per pass. "Rice,100g,Egg,1" gives two
        // rows: Rice/100g and Egg/1; a last name without a weight, or empty text, gives no row.
        String[] fields = foods.split(",");
        // The condition i + 1 < length keeps the second read in range. With three fields, i = 0
        // makes a row, i then reaches 2, 3 < 3 fails, and the unpaired last field is dropped.
        for (int i = 0; i + 1 < fields.length; i++) {
            FoodStep foodStep = new FoodStep();
            foodStep.name = fields[i];
            i++;
            foodStep.weight = fields[i];
            foodsContainer.addView(createFoodView(foodStep));
        }
    }

    /**
     * Expects an object with a "foods" array of objects, such as
     * {"foods":[{"name":"Egg","weight":"1"}]}; each element becomes one row.
     */
    private void addFoodsFromJson(String foods){
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(foods).getAsJsonObject();
        JsonArray array = object.getAsJsonArray("foods");
        Gson gson = new Gson();

        for(JsonElement item : array){
            FoodStep foodStep = gson.fromJson(item, FoodStep.class);
            foodsContainer.addView(createFoodView(foodStep));
        }

    }

    /**
     * Inflated without a parent; the caller attaches it to foodsContainer.
     */
    private View createFoodView(FoodStep foodStep) {
        View foodView = LayoutInflater.from(activity).inflate(R.layout.item_details_food_step,null);

        TextView nameView = (TextView) foodView.findViewById(R.id.FoodNameTextView);
        TextView weightView = (TextView) foodView.findViewById(R.id.FoodWeightTextView);

        nameView.setText(foodStep.name);
        weightView.setText(foodStep.weight);

        return foodView;
    }

    /**
     * Hides the card only when the text is the literal string "null". Any other text is shown, and
     * empty text still shows the card.
     */
    private void setSectionText(CardView cardView, TextView textView, String s) {
        if (!s.equals("null")) {
            cardView.setVisibility(View.VISIBLE);
            textView.setText(s);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    public void bindPresenter(FoodDetailsContract.FoodDetailsPresenter presenter){
        this.presenter = presenter;
    }
}
