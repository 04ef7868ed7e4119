/*
 * Drives the shop screens under Robolectric against the backend the api client talks to, checking
 * both what the screens show and what the backend then holds. Each test signs in, seeds records
 * straight through api calls (shopOf, addProducts), opens activities, and waits with idleUntil
 * because lists and forms fill asynchronously. The private helpers read the backend back (myShops,
 * products, requestRegions) so a test can compare screen and store. Any screen with a region
 * spinner needs storeRegions first: it waits until the Room table mikoa holds the three regions,
 * which the spinners then show together with a placeholder as four items.
 */
package com.torrinor.app;

import static com.torrinor.app.MaombiTest.fill;
import static com.torrinor.app.MaombiTest.items;
import static com.torrinor.app.MaombiTest.row;
import static com.torrinor.app.MaombiTest.select;
import static com.torrinor.app.MaombiTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrinor.app.activities.FilterShopActiviy;
import com.torrinor.app.activities.ProductActivity;
import com.torrinor.app.activities.ShopActivity;
import com.torrinor.app.activities.TumamaombiActivity;
import com.torrinor.app.activities.ui.AddProductsActivity;
import com.torrinor.app.activities.ui.AddShopActivity;
import com.torrinor.app.activities.ui.EditProductActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.User;
import com.torrinor.app.models.ProductList;
import com.torrinor.app.models.ShopsList;
import com.torrinor.app.offline.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shops by region, a new shop, a shop's products added, edited and deleted. */
public class ShopTest extends AppTestBase {

    @Test
    public void shopsByRegion() throws Exception {
        signIn(true);
        storeRegions();
        Activity filter = open(FilterShopActiviy.class);
        // Four items are the three stored regions plus the placeholder entry.
        idleUntil(() -> items(filter, R.id.mkoa) == 4);
        select(filter, R.id.mkoa, "Dar es Salaam");
        click(filter, R.id.tafuta);
        Activity shops = follow(ShopActivity.class);
        idleUntil(() -> texts(shops, R.id.shop_name).size() == 2);
        assertEquals("[Mfano Hardware, Fundi Vifaa]", texts(shops, R.id.shop_name).toString());
        assertEquals("[0712345678, 0754000111]", texts(shops, R.id.phone).toString());

        // Tapping the first row's content view opens that shop's products.
        row(shops, 0, R.id.content).performClick();
        Activity products = follow(ProductActivity.class);
        // The product rows reuse the shop_name id for product names, so two names mean both
        // products have loaded.
        idleUntil(() -> texts(products, R.id.shop_name).size() == 2);
        assertTrue(shown(products, "Mfano Hardware"));
        assertEquals("[Saruji, Nondo 12mm]", texts(products, R.id.shop_name).toString());
        // Prices get thousands grouping and keep a fraction only when there is one: 23500.5 shows
        // as "23,500.5/=(Tsh)".
        assertEquals("[17,000/=(Tsh), 23,500.5/=(Tsh)]", texts(products, R.id.price).toString());
    }

    @Test
    public void addShop() throws Exception {
        // The user is kept so the saved shops can be picked out by owner id afterwards.
        User user = signIn(true);
        // storeRegions hands back the filter screen, whose shop button starts the add-shop form;
        // that Intent is reused to open the form once per name.
        Activity filter = storeRegions();
        click(filter, R.id.shop);
        Intent addShop = nextStarted();
        for (String name : new String[]{"Duka la Asha", "Asha Vifaa"}) {
            Activity form = open(AddShopActivity.class, addShop);
            idleUntil(() -> items(form, R.id.mkoa) == 4);
            // Every field but the region is filled, so the first save must be refused.
            fill(form, R.id.name, name, R.id.street, "Mtaa wa Kuu", R.id.district, "Dodoma Mjini", R.id.phone, "0711222333");
            click(form, R.id.save);
            assertEquals("Please Fill all Required filled", toast());
            // Dodoma is region 3, which is why the shops are later read from region 3.
            select(form, R.id.mkoa, "Dodoma");
            click(form, R.id.save);
            // Waiting for the form to finish makes sure the shop is saved before the next loop
            // opens a fresh form.
            idleUntil(form::isFinishing);
        }
        // Only the last toast is checked, the one from the second save.
        assertEquals("Duka limehifadhiwa", toast());
        Activity shops = follow(ShopActivity.class);
        idleUntil(() -> texts(shops, R.id.shop_name).size() > 0);
        // The screen must show exactly the user's shops of region 3, so this holds only while no
        // other owner has a shop there.
        assertEquals(myShops(user, 3).toString(), texts(shops, R.id.shop_name).toString());
        assertEquals("[Duka la Asha, Asha Vifaa]", myShops(user, 3).toString());
    }

    @Test
    public void addProduct() throws Exception {
        // The shop is made on the backend in region 2, which is where openShop looks for it.
        shopOf(signIn(true), "Asha Hardware");
        Activity products = openShop("Asha Hardware");
        click(products, R.id.fab);
        // One Intent from the fab serves the refused form and both forms that follow.
        Intent add = nextStarted();
        Activity form = open(AddProductsActivity.class, add);
        // Name and unit without a price are refused with the required-fields message.
        fill(form, R.id.product_name, "Saruji", R.id.unit, "mfuko");
        click(form, R.id.save);
        assertEquals("Please Fill in All Required Filled", toast());
        for (String[] p : new String[][]{{"Saruji", "mfuko", "16500"}, {"Rangi", "lita", "12000.5"}}) {
            Activity adding = open(AddProductsActivity.class, add);
            fill(adding, R.id.product_name, p[0], R.id.unit, p[1], R.id.price, p[2]);
            click(adding, R.id.save);
            // Each form finishes after a successful save, so the next product is only sent once
            // the previous one is stored.
            idleUntil(adding::isFinishing);
        }
        assertEquals("Product Added Successfully", toast());
        Activity list = follow(ProductActivity.class);
        idleUntil(() -> texts(list, R.id.qnty).size() == 2);
        // The unit is shown in the qnty views, and the prices are formatted as in shopsByRegion.
        assertEquals("[mfuko, lita] [16,500/=(Tsh), 12,000.5/=(Tsh)]", texts(list, R.id.qnty) + " " + texts(list, R.id.price));
        assertEquals(View.VISIBLE, list.findViewById(R.id.fab).getVisibility());
        // The products are read back for the shop id the app keeps in SharedPreferenceManager. The
        // stored price comes back as a float, so 16500 prints as 16500.0.
        assertEquals("[Saruji mfuko 16500.0, Rangi lita 12000.5]", products(SharedPreferenceManager.getmInstance(context).getShopId()).toString());
    }

    @Test
    public void editAndDeleteProduct() throws Exception {
        User user = signIn(true);
        int shop = shopOf(user, "Asha Mbao");
        // Products are seeded straight through the api, without the form, so only the edit screen
        // is exercised.
        call(api.addProducts(user.getUser_id(), shop, "Mbao", 3000, "kipande"));
        call(api.addProducts(user.getUser_id(), shop, "Misumari", 4500, "kg"));
        Activity products = openShop("Asha Mbao");

        // The edit button of the first row (Mbao) opens EditProductActivity.
        row(products, 0, R.id.edit).performClick();
        Activity edit = follow(EditProductActivity.class);
        // Waits until the form has loaded the product, since its fields start empty.
        idleUntil(() -> text(edit, R.id.product_name).length() > 0);
        assertEquals("Mbao kipande 3000.0", text(edit, R.id.product_name) + " " + text(edit, R.id.unit) + " " + text(edit, R.id.price));
        fill(edit, R.id.product_name, "Mbao ngumu", R.id.price, "3500");
        click(edit, R.id.save);
        idleUntil(edit::isFinishing);
        assertEquals("Product Updated Successfully", toast());
        Activity edited = follow(ProductActivity.class);
        idleUntil(() -> texts(edited, R.id.shop_name).size() == 2);
        assertEquals("[Mbao ngumu, Misumari]", texts(edited, R.id.shop_name).toString());

        // The second row is now Misumari, the product to delete.
        row(edited, 1, R.id.edit).performClick();
        Activity delete = follow(EditProductActivity.class);
        click(delete, R.id.delete);
        idleUntil(delete::isFinishing);
        Activity left = follow(ProductActivity.class);
        idleUntil(() -> texts(left, R.id.shop_name).size() == 1);
        assertEquals("[Mbao ngumu]", texts(left, R.id.shop_name).toString());
        // The backend keeps only the edited product, with its new name and price and its old unit.
        assertEquals("[Mbao ngumu kipande 3500.0]", products(shop).toString());
    }

    /** Only the shop's owner gets the add button and the rows' edit buttons. */
    @Test
    public void addButtonOnlyForOwner() throws Exception {
        shopOf(signIn(true), "Asha Rangi");
        Activity own = openShop("Asha Rangi");
        // This shop belongs to another user, and its list is waited on until its single product
        // row exists.
        Activity other = openShop("Arusha Building Supplies");
        idleUntil(() -> texts(other, R.id.shop_name).size() == 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.fab).getVisibility());
        // The owner-only rule also hides the edit button in the rows of another user's shop.
        assertEquals(View.GONE, row(other, 0, R.id.edit).getVisibility());
    }

    /** The region spinners put their placeholder last: choosing it sets no region, choosing a region sets its id. */
    @Test
    public void regionPlaceholders() throws Exception {
        User user = signIn(true);
        storeRegions();
        // Runs the filter checks in both locales, because the placeholder text depends on the
        // stored locale.
        for (String lang : new String[]{"sw", "en"}) {
            SharedPreferenceManager.getmInstance(context).setLocale(lang);
            Activity filter = open(FilterShopActiviy.class);
            idleUntil(() -> items(filter, R.id.mkoa) == 4);
            // Before any choice, the spinner shows the placeholder.
            assertEquals(lang.equals("sw") ? "Chagua mkoa" : "Select region", MaombiTest.selected(filter, R.id.mkoa));
            click(filter, R.id.tafuta);
            // Searching with the placeholder still starts the next screen, with id 0. The default
            // of -1 tells a missing extra apart from 0.
            assertEquals(0, nextStarted().getIntExtra("id", -1));
            select(filter, R.id.mkoa, "Arusha");
            click(filter, R.id.tafuta);
            // Arusha is region 2.
            assertEquals(2, nextStarted().getIntExtra("id", -1));
        }

        Activity shop = open(AddShopActivity.class);
        idleUntil(() -> items(shop, R.id.mkoa) == 4);
        select(shop, R.id.mkoa, "Dodoma");
        // The loop left the locale at "en", so the placeholder reads "Select region". Choosing it
        // after Dodoma leaves the stored region at Dodoma's 3, because the placeholder sets
        // nothing.
        select(shop, R.id.mkoa, "Select region");
        assertEquals(3, SharedPreferenceManager.getmInstance(context).getMkoaID());

        Activity request = open(TumamaombiActivity.class);
        idleUntil(() -> items(request, R.id.mkoa) == 4);
        select(request, R.id.aina, "Hotel");
        fill(request, R.id.maelezo, "Bila mkoa");
        // A request sent with no region chosen is stored with region 0.
        click(request, R.id.tuma);
        // Polls the backend until it has stored the first request, so the two requests are stored
        // in a known order.
        idleUntil(() -> requestRegions(user).size() == 1);
        select(request, R.id.mkoa, "Dodoma");
        click(request, R.id.tuma);
        idleUntil(() -> requestRegions(user).size() == 2);
        // Region ids in the order the requests were stored: 0 for the request without a region, 3
        // for Dodoma.
        assertEquals("[0, 3]", requestRegions(user).toString());
    }

    /** A 500 from each script of the shop screens: the screen stays and shows the status code. */
    @Test
    public void errorStatuses() throws Exception {
        signIn(true);
        // Emptying mikoa keeps both screens from reading regions out of Room, so each must fetch
        // them with get_mkoa.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM mikoa");
        failing.add("get_mkoa");
        open(FilterShopActiviy.class);
        toast500();
        open(AddShopActivity.class);
        toast500();
        // Cleared so that storeRegions can load the regions again.
        failing.clear();

        storeRegions();
        failing.add("saveShop");
        Activity form = open(AddShopActivity.class);
        idleUntil(() -> items(form, R.id.mkoa) == 4);
        fill(form, R.id.name, "Duka la Asha", R.id.street, "Mtaa wa Kuu");
        select(form, R.id.mkoa, "Dodoma");
        click(form, R.id.save);
        toast500();
        // After a failed save the form stays open, so the user keeps what was typed.
        assertFalse(form.isFinishing());

        // failing is not cleared here, so saveShop stays listed while get_shops is added.
        failing.add("get_shops");
        open(ShopActivity.class, new Intent(context, ShopActivity.class).putExtra("id", 2));
        toast500();
        failing.add("get_shop_products");
        Activity products = open(ProductActivity.class, new Intent(context, ProductActivity.class).putExtra("id", 1));
        // The products screen shows its error inside the screen, so it is checked with shown
        // rather than as a toast.
        idleUntil(() -> shown(products, " code 500"));
    }

    /** A price that is not a number, or a blank name, gets the form's message and nothing is sent. */
    @Test
    public void productFormsRefuseBadInput() throws Exception {
        User user = signIn(true);
        int shop = shopOf(user, "Asha Bati");
        call(api.addProducts(user.getUser_id(), shop, "Bati", 25000, "kipande"));
        row(openShop("Asha Bati"), 0, R.id.edit).performClick();
        Activity edit = follow(EditProductActivity.class);
        idleUntil(() -> text(edit, R.id.product_name).length() > 0);
        // A blank name, then a price with a decimal comma ("12,5"), which does not parse as a
        // number.
        for (String[] input : new String[][]{{"", "25000"}, {"Bati", "12,5"}}) {
            fill(edit, R.id.product_name, input[0], R.id.price, input[1]);
            click(edit, R.id.save);
            assertEquals("Please Fill in All Required Filled", toast());
            // Reset so that the next loop reads its own toast and not the previous one.
            ShadowToast.reset();
        }
        Activity add = open(AddProductsActivity.class);
        // A lone "." is not a number either.
        fill(add, R.id.product_name, "Rangi", R.id.unit, "lita", R.id.price, ".");
        click(add, R.id.save);
        assertEquals("Please Fill in All Required Filled", toast());
        // The progress view stays hidden, which shows that no request was started.
        assertEquals(View.GONE, add.findViewById(R.id.progress).getVisibility());
        // The backend still holds the product unchanged.
        assertEquals("[Bati kipande 25000.0]", products(shop).toString());
    }

    /** Waits for the toast of a 500 answer, then forgets it for the next step. */
    private static void toast500() {
        idleUntil(() -> " code 500".equals(toast()));
        // Without the reset, a later toast500 would match the toast that is already there.
        ShadowToast.reset();
    }

    /** A new shop of the user in region 2, made on the backend. */
    private int shopOf(User user, String name) throws Exception {
        // Region 2 with fixed street, phone and district; callers pass only the owner and the
        // name.
        call(api.addShops(user.getUser_id(), 2, name, "Mtaa wa Soko", "0755000000", "Arusha Mjini"));
        // The id is found again by name among region 2's shops, and the first match wins, so names
        // must be unique there.
        for (ShopsList s : call(api.getShops(2)).getShops()) {
            if (s.getShop_name().equals(name)) {
                return s.getId();
            }
        }
        // Fails the test with the shop's name when the backend does not list the shop.
        throw new AssertionError(name);
    }

    /** The products screen of a region-2 shop, reached by tapping its row. */
    private Activity openShop(String name) {
        // ShopActivity is given region 2 as its "id" extra, the region shopOf uses.
        Intent intent = new Intent(context, ShopActivity.class).putExtra("id", 2);
        Activity shops = open(ShopActivity.class, intent);
        idleUntil(() -> texts(shops, R.id.shop_name).contains(name));
        // The row to tap is found by the shop's position in the shown names.
        row(shops, texts(shops, R.id.shop_name).indexOf(name), R.id.content).performClick();
        Activity products = follow(ProductActivity.class);
        // A set adapter means the product list has loaded, so callers can read its rows or
        // buttons.
        idleUntil(() -> MaombiTest.list(products).getAdapter() != null);
        return products;
    }

    /**
     * Names of the user's shops in a region, matched on user id and kept in the backend's order.
     */
    private List<String> myShops(User user, int region) throws Exception {
        List<String> names = new ArrayList<>();
        for (ShopsList s : call(api.getShops(region)).getShops()) {
            if (s.getUser_id() == user.getUser_id()) {
                names.add(s.getShop_name());
            }
        }
        return names;
    }

    private List<String> products(int shop) throws Exception {
        List<String> shown = new ArrayList<>();
        for (ProductList p : call(api.getProducts(shop)).getProducts()) {
            // One "name unit price" string per product, with the price as a float, for example
            // "Saruji mfuko 16500.0".
            shown.add(p.getProd_name() + " " + p.getQnty() + " " + p.getPrice());
        }
        return shown;
    }

    private List<Integer> requestRegions(User user) {
        List<Integer> regions = new ArrayList<>();
        try {
            // IOException is turned into an unchecked exception; unlike myShops, this method
            // declares no checked exception and is called inside idleUntil conditions.
            call(api.getAllmaombi(user.getUser_id())).getRequests().forEach(r -> regions.add(r.getRegion_id()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return regions;
    }

    /** Opens the region filter, which fetches the regions and stores them (Room); later screens read them there. */
    private Activity storeRegions() {
        Activity filter = open(FilterShopActiviy.class);
        idleUntil(() -> {
            // Counts the rows of mikoa on every poll and closes the cursor each time; the wait
            // ends when the three regions are stored.
            android.database.Cursor c = AppDatabase.getInstance(context).getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM mikoa");
            c.moveToFirst();
            int n = c.getInt(0);
            c.close();
            return n == 3;
        });
        return filter;
    }
}
