"""Stand-in for the notifications part of the app's backend. notifications/get answers, from the
store, what there is for the user and for the laws the app sent ([{id, fecha}]): each law whose
fecha_modificacion here is newer (a law update), the user's purchases with their shipping states,
the user's redeemable promotional codes, the user's subscription changes, and the books and seminars
(STATE['books']). A guest (no app_api_key) gets the law updates, books and seminars only.
notifications/send_law_email records the request to mail a law to the user."""
from core import ApiError, DATE, STATE, current_user, now, ok, require, route
from premium import open_codes

UPDATE_LAW = ('doc_id', 'doc_titulo', 'doc_descripcion', 'fecha_modificacion', 'doc_reformado_por')
CODE = ('id_dex_cod_promocional', 'codigo', 'duracion', 'fecha_inicial', 'fecha_expiracion', 'duracion_meses')


def law(doc_id):
    return next((d for d in STATE.get('laws', {}).get('dex_documentos_legis', [])
                 if str(d['doc_id']) == str(doc_id)), None)


def updated_laws(sent):
    result = []
    for item in sent if isinstance(sent, list) else []:
        doc = law(item.get('id'))
        if doc and str(doc.get('fecha_modificacion') or '') > str(item.get('fecha') or ''):
            result.append({k: doc.get(k) for k in UPDATE_LAW})
    return result


def purchases(user, tipos):
    return [{k: v for k, v in p.items() if k != 'tipo'}
            for p in STATE.setdefault('purchases', []) if p['id_usuario'] == user['id_usuario'] and p['tipo'] in tipos]


@route('notifications/get')
def get_notifications(params):
    user = current_user(params, required=False)
    books = STATE.get('books', {})
    data = {'update_laws': updated_laws(params.get('laws')),
            'books': books.get('noti_book', []), 'seminaries': books.get('noti_seminary', []),
            'promotional': [], 'subscriptions': [], 'book_purchases': [], 'doclegis_purchases': []}
    if user:
        data['promotional'] = [{k: c[k] for k in CODE} for c in open_codes(user)]
        data['subscriptions'] = [{k: s[k] for k in ('id', 'tipo', 'fecha', 'tiempo_suscripcion')}
                                 for s in STATE.setdefault('subscriptions', []) if s['id_usuario'] == user['id_usuario']]
        data['book_purchases'] = purchases(user, ('FISICO', 'EBOOK'))
        data['doclegis_purchases'] = purchases(user, ('RO',))
    return ok(data)


@route('notifications/send_law_email')
def send_law_email(params):
    user = current_user(params)
    doc_id, = require(params, 'doc_id')
    doc = law(doc_id)
    if doc is None:
        raise ApiError('La ley no existe')
    STATE.setdefault('law_emails', []).append({'id_usuario': user['id_usuario'], 'doc_id': doc['doc_id'],
                                               'email': user.get('email_usuario'), 'fecha': now().strftime(DATE)})
    return ok({}, 'La ley "%s" fue enviada a %s' % (doc.get('doc_titulo'), user.get('email_usuario')))
