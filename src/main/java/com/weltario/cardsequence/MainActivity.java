package com.weltario.cardsequence;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private RelativeLayout myLayout;
    private TextView lblSequence;
    /**
     * Insertion order is the dealing order, so LinkedHashMap must stay; a plain HashMap would
     * change the sequence.
     */
    private LinkedHashMap<String, Pair<String, Integer>> cardNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fillCardDetails();
        myLayout = (RelativeLayout)findViewById(R.id.main_layout);
        lblSequence = (TextView)findViewById(R.id.lblSequence);
        findViewById(R.id.btnGo).setOnClickListener(btnGo_OnClick);
    }

    private void fillCardDetails(){
        cardNames = new LinkedHashMap<String, Pair<String, Integer>>();
        cardNames.put("A",new Pair<String, Integer>("ONE", R.drawable.ace_of_hearts));
        cardNames.put("2", new Pair<String, Integer>("TWO", R.drawable.two_of_clubs));
        cardNames.put("3", new Pair<String, Integer>("THREE", R.drawable.three_of_diamonds));
        cardNames.put("4", new Pair<String, Integer>("FOUR", R.drawable.four_of_spades));
        cardNames.put("5", new Pair<String, Integer>("FIVE", R.drawable.five_of_hearts));
        cardNames.put("6", new Pair<String, Integer>("SIX", R.drawable.six_of_clubs));
        cardNames.put("7", new Pair<String, Integer>("SEVEN", R.drawable.seven_of_diamonds));
        cardNames.put("8", new Pair<String, Integer>("EIGHT", R.drawable.eight_of_spades));
        cardNames.put("9", new Pair<String, Integer>("NINE", R.drawable.nine_of_hearts));
        cardNames.put("10", new Pair<String, Integer>("TEN", R.drawable.ten_of_clubs));
        cardNames.put("J", new Pair<String, Integer>("ELEVEN", R.drawable.jack_of_diamonds));
        cardNames.put("Q", new Pair<String, Integer>("TWELVE", R.drawable.queen_of_spades));
        cardNames.put("K", new Pair<String, Integer>("THIRTEEN", R.drawable.king_of_hearts));
    }

    private View.OnClickListener btnGo_OnClick = new View.OnClickListener(){
        @Override
        public void onClick(View view) {

            try{
                int number = Integer.parseInt(((EditText)findViewById(R.id.txtNumber)).getText().toString());
                // A non-numeric entry throws NumberFormatException, and the catch shows its
                // message just like this one.
                if(number < 1 || number > 13) throw new Exception("Invalid Number");

                // Each card spells its name by counting empty slots and lands on the slot after
                // the last letter, so the result is the order to stack the deck.
                Map.Entry<String, Pair<String, Integer>>[] cards = new Map.Entry[number];
                int index = -1;
                Iterator<Map.Entry<String, Pair<String, Integer>>> itr = cardNames.entrySet().iterator();
                for(int noOfCards = 0; noOfCards < number; noOfCards++) {
                    Map.Entry<String, Pair<String, Integer>> card = itr.next();
                    int cardSpaces = card.getValue().first.length();
                    // Moves one step per letter plus one, counting only empty slots. For number=1,
                    // "ONE" takes 4 steps and wraps back to slot 0.
                    while (cardSpaces > -1) {
                        index++;
                        // The loop always ends because one slot is still empty for every card left
                        // to place.
                        index %= number;
                        if (cards[index] == null) cardSpaces--;
                    }
                    cards[index] = card;
                }

                StringBuilder strBuilder = new StringBuilder();
                for(Map.Entry<String, Pair<String, Integer>> c : cards) strBuilder.append(c.getKey() + " ");
                lblSequence.setText(strBuilder.toString().trim());
                setImages(cards);
            }
            catch(Exception e){ lblSequence.setText(e.getMessage()); }
        }
    };

    private void setImages(Map.Entry[] cards){

        clearPreviousSequence(myLayout);

        int gap = 0, x =0;

        // With one card, x centers it using the same 150 reserve as the spacing cases.
        if(cards.length == 1) x = (myLayout.getMeasuredWidth()-150)/2;
        else if((myLayout.getMeasuredWidth()-150)/75 > cards.length-1){ // user device has more width
            x = (((myLayout.getMeasuredWidth() - 150) / 75) - (cards.length - 1)) * 37;
            gap = 75;
        }
        else gap = (myLayout.getMeasuredWidth()-150)/(cards.length-1);

        for(Map.Entry<String, Pair<String, Integer>> c : cards) {
            CardImageView img = new CardImageView(this, x, RelativeLayout.BELOW, R.id.lblSequence);
            img.setImageResource(c.getValue().second);
            myLayout.addView(img);
            x += gap;
        }
    }

    private void clearPreviousSequence(RelativeLayout myLayout){
        int i = 0;
        while(myLayout.getChildAt(i) != null){
            if(myLayout.getChildAt(i) instanceof CardImageView){
                // Removing shifts later children down one index, so i is stepped back to recheck
                // the same position.
                myLayout.removeViewAt(i--);
            }
            i++;
        }
    }
}
