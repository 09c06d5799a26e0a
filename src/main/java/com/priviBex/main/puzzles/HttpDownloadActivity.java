/*
 * Fetches the puzzle bytes with OkHttp on an io thread, then parses them and builds the grid on
 * the main thread. A failure in the download, the parse or the layout ends in the same error
 * display. parse fills width, height, solution, title and clueStrings, which showPuzzle and
 * checkProgress read afterwards. cells stays null until showPuzzle runs, and saveProgress and
 * onResume test it to know whether a puzzle is on screen. Every edit rescores the grid: reaching
 * 100 saves once, and otherwise progress is saved on pause after any typing. tStart is reset on
 * resume and after each save, so no stretch of play is counted twice.
 */
package com.priviBex.main.puzzles;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priviBex.main.R;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CrossWordsLocal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads the Across Lite (.puz) puzzle named by the "puzurl" extra and shows it for play: one
 * letter box per white square of the grid, and the across and down clues. The share of correct
 * letters, the solved flag and the time played go into the puzzle's CrossWordsLocal row.
 */
public class HttpDownloadActivity extends AppCompatActivity {

    /**
     * This is both the download address and the key used to find the CrossWordsLocal row that
     * saveProgress updates.
     */
    private String puzurl;
    private int width, height;
    /**
     * Holds width*height characters in row-major order with '.' for black squares, so cell (row,
     * col) is charAt(row*width + col).
     */
    private String solution;
    private String title;
    private List<String> clueStrings = new ArrayList<>();
    /**
     * Uses the same indexing as solution, with null entries for black squares. The array as a
     * whole is null until the puzzle is shown.
     */
    private EditText[] cells;
    /**
     * An integer from 0 to 100, rounded down.
     */
    private int percentcomplete;
    /**
     * Set by the first edit and never cleared, so every later pause saves unless the puzzle is
     * solved.
     */
    private boolean typed;
    /**
     * Start time in milliseconds of the stretch of play that has not been saved yet.
     */
    private long tStart;
    private Subscription downloadSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_download);
        puzurl = getIntent().getStringExtra("puzurl");
        downloadSubscription = Single.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                // Runs on the io thread, and execute blocks. A non-2xx status is turned into an
                // IOException so it reaches onError just like a network failure.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(puzurl).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    return response.body().bytes();
                } finally {
                    // Closing in finally releases the connection whether reading the body succeeds
                    // or throws.
                    response.close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<byte[]>() {
            @Override
            public void onSuccess(byte[] value) {
                // Parse and layout errors are caught here and routed to onError, so a bad file
                // shows the same failure text as a failed download.
                try {
                    parse(value);
                    showPuzzle();
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                ((ProgressBar) findViewById(R.id.progressBarpuzzle)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.puzzletitle)).setText(R.string.puzzle_download_failed);
                Toast.makeText(HttpDownloadActivity.this, R.string.puzzle_download_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the header (magic at 0x02, width and height at 0x2C, clue count at 0x2E), the solution
     * grid at 0x34 ('.' is a black square) and the strings after the two grids: title, author,
     * copyright, then the clues in number order, across before down.
     */
    private void parse(byte[] puz) throws IOException {
        // 0x34 is where the fixed header ends, so shorter input cannot hold the sizes or the grid.
        // The 11 bytes from offset 2 must spell the file's magic.
        if (puz.length < 0x34 || !new String(puz, 2, 11, StandardCharsets.ISO_8859_1).equals("ACROSS&DOWN")) {
            throw new IOException("not a puzzle file");
        }
        // Masking with 0xff reads the byte as unsigned, so a byte of 0xC8 gives 200 rather than
        // -56.
        width = puz[0x2C] & 0xff;
        height = puz[0x2D] & 0xff;
        // The count is two bytes, low byte first: 0x4C followed by 0x00 gives 76 clues.
        int clues = (puz[0x2E] & 0xff) | ((puz[0x2F] & 0xff) << 8);
        // ISO-8859-1 maps each byte to exactly one char, so the string length equals the cell
        // count.
        solution = new String(puz, 0x34, width * height, StandardCharsets.ISO_8859_1);
        // Skips both grids, the solution and then the player state, each width*height bytes long.
        // For a 15x15 puzzle the strings start at 52 + 450 = 502.
        int pos = 0x34 + 2 * width * height;
        List<String> strings = new ArrayList<>();
        while (strings.size() < clues + 3) {
            int end = pos;
            while (puz[end] != 0) {
                end++;
            }
            strings.add(new String(puz, pos, end - pos, StandardCharsets.ISO_8859_1));
            pos = end + 1;
        }
        title = strings.get(0);
        // subList is a view that drops the first three strings. It keeps the file's clue order,
        // which showPuzzle relies on when it takes the clues one by one.
        clueStrings = strings.subList(3, strings.size());
    }

    /**
     * Squares outside the grid count as black, so a white square in column 0 always has a black
     * square to its left and can start an across word.
     */
    private boolean black(int row, int col) {
        return row < 0 || col < 0 || row >= height || col >= width || solution.charAt(row * width + col) == '.';
    }

    private void showPuzzle() {
        findViewById(R.id.progressBarpuzzle).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.puzzletitle)).setText(title);
        GridLayout grid = findViewById(R.id.puzzlegrid);
        grid.setColumnCount(width);
        cells = new EditText[width * height];
        StringBuilder across = new StringBuilder(getString(R.string.puzzle_across));
        StringBuilder down = new StringBuilder("\n").append(getString(R.string.puzzle_down));
        int number = 0, clue = 0;
        // Each square is 36 dp converted to pixels; at density 2.0 that is 72 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // One watcher serves every cell, and any edit rescans the whole grid instead of tracking
        // the cell that changed.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                typed = true;
                checkProgress();
            }
        };
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(1, 1, 1, 1);
                // A black square gets a plain view and no EditText, so its cells entry stays null
                // and checkProgress skips it.
                if (black(row, col)) {
                    View square = new View(this);
                    square.setBackgroundColor(Color.BLACK);
                    grid.addView(square, params);
                    continue;
                }
                EditText cell = new EditText(this);
                // Limits each entry to one uppercase character so it can be compared with the
                // solution letter.
                cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1), new InputFilter.AllCaps()});
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 0, 0, 0);
                cell.setBackgroundColor(Color.WHITE);
                cell.setSingleLine();
                // A square starts an across word when the square to its left is black or off-grid
                // and the square to its right is white; down works the same with the squares above
                // and below. A lone white square between black ones starts nothing.
                boolean startsAcross = black(row, col - 1) && !black(row, col + 1);
                boolean startsDown = black(row - 1, col) && !black(row + 1, col);
                // Numbers rise in reading order, and one number can carry both an across and a
                // down clue. Because the file lists clues by number with across before down,
                // taking the next clue in this same order pairs each clue with its number.
                if (startsAcross || startsDown) {
                    number++;
                    cell.setHint(String.valueOf(number));
                    if (startsAcross) {
                        across.append('\n').append(number).append(". ").append(clueStrings.get(clue++));
                    }
                    if (startsDown) {
                        down.append('\n').append(number).append(". ").append(clueStrings.get(clue++));
                    }
                }
                cell.addTextChangedListener(watcher);
                cells[row * width + col] = cell;
                grid.addView(cell, params);
            }
        }
        ((TextView) findViewById(R.id.puzzleclues)).setText(across.append('\n').append(down));
        // The clock starts only once the grid is on screen, so download time is not counted as
        // play.
        tStart = System.currentTimeMillis();
    }

    /**
     * The score is correct letters over white squares, rounded down, and empty cells count as
     * wrong: 45 correct out of 60 gives 75.
     */
    private void checkProgress() {
        int white = 0, right = 0;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                white++;
                if (cells[i].getText().toString().equals(String.valueOf(solution.charAt(i)))) {
                    right++;
                }
            }
        }
        int previous = percentcomplete;
        percentcomplete = white == 0 ? 0 : right * 100 / white;
        // Acts only when the score moves to 100, so further edits while solved neither toast nor
        // save again; dropping below 100 and coming back does trigger another save.
        if (percentcomplete == 100 && previous != 100) {
            Toast.makeText(this, R.string.puzzle_solved, Toast.LENGTH_LONG).show();
            saveProgress();
        }
    }

    /**
     * Stores the progress in the puzzle's row, found by its url; a puzzle opened from a link that
     * is not in the list has no row and keeps nothing.
     */
    private void saveProgress() {
        // With no puzzle on screen there is nothing to measure or store.
        if (cells == null) {
            return;
        }
        // The values are captured on the main thread before the worker starts, because
        // percentcomplete and tStart keep changing.
        final int percent = percentcomplete;
        final long played = System.currentTimeMillis() - tStart;
        // Resetting here means the next save adds only the time played after this one.
        tStart = System.currentTimeMillis();
        final AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads, changes and writes the row back: the played stretch is added to the
                // stored total, and a null total is read as 0.
                CrossWordsLocal crossWord = database.crossWordsDbDao().getCrossWord(puzurl);
                if (crossWord != null) {
                    crossWord.setPercentcomplete(percent);
                    // Solved is stored as 1 or 0.
                    crossWord.setSolved(percent == 100 ? 1 : 0);
                    crossWord.setTime((crossWord.getTime() == null ? 0 : crossWord.getTime()) + played);
                    database.crossWordsDbDao().updateCrossWords(crossWord);
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cells != null) {
            // Restarts the clock on return so that time spent away is not counted. Before the grid
            // exists there is nothing to time.
            tStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The grid opens empty: a puzzle left without typing keeps its saved progress.
        if (typed && percentcomplete != 100) {
            saveProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending download result, so the callbacks never touch the views of
        // a destroyed activity.
        if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
            downloadSubscription.unsubscribe();
        }
    }
}
