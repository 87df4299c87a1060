package com.allator.data.beans;

/**
 * id is set by hand and is not the ordinal: REG has ordinal 0 but id 1. The field label holds the
 * Russian label, while name() returns "REG".
 */
public enum FBAEnum {
    REG(1, "Регистрация"),
    LOGIN(2, "Авторизация"),
    PROFILE(3, "Заполнение анкеты"),
    SCAN(4, "Отправка скана qr"),
    RECEIPT(5, "Отправка фото чека"),
    CHANGE_BALL(6, "Обмен баллов на комплимент"),
    ACTIVATE(7, "Активация комплимента"),
    SEARCH(8, "Поиск в каталоге"),
    MAP_SEARCH(9, "Поиск на карте"),
    ROUTE(10, "Построение маршрута"),
    TRAIL(11, "Просмотр трейлера"),
    TICKET(12, "Покупка билета"),
    CLICK_OFFER(13, "Клик на акцию"),
    CLICK_BONUS(14, "Клик на подарок"),
    CLICK_CINEMA(15, "Клик на фильм"),
    PROMO(16, "Клик на промобаннер"),
    BONUSES(17, "Бонусы"),
    MY_BONUSES(18, "Мои бонусы"),
    INVITE(19, "Пригласи друга");

    public int id;
    public String label;

    FBAEnum(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
